package com.miui.maml.widget.edit

/**
 * Maml 下载状态实体类
 *
 * @param id Maml 的 id
 * @param mamlVersion Maml 的版本
 * @param state Maml 的下载状态
 * @param progressPercent Maml 的下载进度
 * @param errorMsg Maml 的下载错误的原因
 */
data class MamlDownloadStatus(
    val id: String,
    val mamlVersion: Int,
    val state: Int,
    val progressPercent: Int,
    val errorMsg: String?
)
