// Stand-in for the MSA ad SDK's v1/v2 converters (not served); null stays null.
package com.miui.msa.internal.preinstall.v2.utils;

import com.miui.msa.internal.preinstall.v1.FolderInfo;
import com.miui.msa.internal.preinstall.v2.CNColudControlInfo;
import com.miui.msa.internal.preinstall.v2.FolderRecommendAdInfo;

import java.util.ArrayList;
import java.util.List;

public final class ConvertUtils {
    public static CNColudControlInfo convertCnCloudControlInfoFromV1ToV2(com.miui.msa.internal.preinstall.v1.CNColudControlInfo info) {
        return info == null ? null : new CNColudControlInfo(info.isEnabled());
    }

    public static FolderInfo convertFolderInfoFromV2ToV1(com.miui.msa.internal.preinstall.v2.FolderInfo info) {
        if (info == null) {
            return null;
        }
        FolderInfo v1 = new FolderInfo();
        v1.setFolderTitle(info.getFolderTitle());
        v1.setPackages(info.getPackages());
        return v1;
    }

    public static com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo convertRecInfoFromV2ToV1(FolderRecommendAdInfo info) {
        return info == null ? null : new com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo(info.getPackageName());
    }

    public static List<com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo> convertRecListFromV2ToV1(List<FolderRecommendAdInfo> list) {
        if (list == null) {
            return null;
        }
        List<com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo> result = new ArrayList<>();
        for (FolderRecommendAdInfo info : list) {
            result.add(convertRecInfoFromV2ToV1(info));
        }
        return result;
    }

    public static List<FolderRecommendAdInfo> convertRecListFromV1ToV2(List<com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo> list) {
        if (list == null) {
            return null;
        }
        List<FolderRecommendAdInfo> result = new ArrayList<>();
        for (com.miui.msa.internal.preinstall.v1.FolderRecommendAdInfo info : list) {
            result.add(info == null ? null : new FolderRecommendAdInfo(info.getPackageName()));
        }
        return result;
    }
}
