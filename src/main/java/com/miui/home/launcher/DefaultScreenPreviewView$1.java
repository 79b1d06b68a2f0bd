/*
 * A Runnable that keeps a preview view and a row view and, when run, moves TalkBack focus to the
 * row through Utilities.focusTalkBackToView.
 */
package com.miui.home.launcher;

import android.view.View;

import com.miui.home.launcher.common.Utilities;

class DefaultScreenPreviewView$1 implements Runnable {
    final DefaultScreenPreviewView defaultScreenPreviewView;
    final View convertView;

    DefaultScreenPreviewView$1(DefaultScreenPreviewView defaultScreenPreviewView, View view) {
        this.defaultScreenPreviewView = defaultScreenPreviewView;
        this.convertView = view;
    }

    @Override
    public void run() {
        Utilities.focusTalkBackToView(this.convertView);
    }
}
