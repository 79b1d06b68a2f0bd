package com.miui.home.library.utils;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

/**
 * App names whose pinyin the general dictionary gets wrong, with the reading to sort them by.
 */
public class CustomPinyinDict implements PinyinDict {
    private static final CustomPinyinDict sInstance = new CustomPinyinDict();
    private final Map<String, String[]> mMapping = new HashMap<>();

    private CustomPinyinDict() {
        mMapping.put("音乐", new String[]{"YIN", "YUE"});
        mMapping.put("重置", new String[]{"CHONG", "ZHI"});
    }

    public static CustomPinyinDict getInstance() {
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mMapping;
    }
}
