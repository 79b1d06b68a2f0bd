// Stand-in for TinyPinyin's entry point (com.github.promeg.pinyinhelper.Pinyin; not served by
// Maven Central): keeps the configuration (the user dictionaries) the app initialises it with.
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {
    private static Config sConfig;

    public static void init(Config config) {
        sConfig = config;
    }

    public static Config newConfig() {
        return new Config();
    }

    public static final class Config {
        final List<PinyinDict> mDicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                mDicts.add(dict);
            }
            return this;
        }
    }
}
