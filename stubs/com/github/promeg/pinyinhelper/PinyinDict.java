// Stand-in for TinyPinyin's user dictionary type (not served by Maven Central): words and the
// pinyin they read as.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    Map<String, String[]> mapping();
}
