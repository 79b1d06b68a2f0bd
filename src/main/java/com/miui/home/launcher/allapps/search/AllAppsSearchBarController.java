package com.miui.home.launcher.allapps.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.ExtendedEditText;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.util.ComponentKey;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;

/**
 * Runs the drawer's search for the text of its search bar: each change of the text starts a search
 * whose results go to the callbacks; an empty text clears them.
 */
public class AllAppsSearchBarController implements TextWatcher, View.OnFocusChangeListener {
    private SearchAlgorithm mSearchAlgorithm;
    private ExtendedEditText mInput;
    private Launcher mLauncher;
    private Callbacks mCallbacks;
    private String mQuery;

    /** Where a search's results go. */
    public interface Callbacks {
        /** The apps that match the query, best first; empty when none does. */
        void onSearchResult(String query, ArrayList<ComponentKey> apps);

        void clearSearchResult();

        void onUniSearchResult(BranchSearchResult branchSearchResult);

        void onAutoSuggestResult(BranchAutoSuggestResult branchAutoSuggestResult);

        void onUniLocalSearchResult(BranchLocalSearchResult branchLocalSearchResult);

        void callEnterQuickSearchIfNeeded();
    }

    public void initialize(SearchAlgorithm searchAlgorithm, ExtendedEditText input, Launcher launcher, Callbacks callbacks) {
        mSearchAlgorithm = searchAlgorithm;
        mInput = input;
        mLauncher = launcher;
        mCallbacks = callbacks;
        mInput.addTextChangedListener(this);
        mInput.setOnFocusChangeListener(this);
        mInput.setOnClickListener(new _$$Lambda$AllAppsSearchBarController$IsEWLkuX5wVP_jBeKX_NYhuEnEs(this));
    }

    public EditText getInput() {
        return mInput;
    }

    /** Hides the keyboard whenever the result list scrolls. */
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new AllAppsSearchBarController$1(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mQuery = s.toString();
        if (mQuery.isEmpty()) {
            mSearchAlgorithm.cancel(true);
            mCallbacks.clearSearchResult();
        } else {
            mSearchAlgorithm.cancel(false);
            mSearchAlgorithm.doSearch(mQuery, mCallbacks);
        }
    }

    /** Searches the current query again (the apps changed). */
    public void refreshSearchResult() {
        if (TextUtils.isEmpty(mQuery)) {
            return;
        }
        mSearchAlgorithm.cancel(true);
        mSearchAlgorithm.doSearch(mQuery, mCallbacks);
    }

    /** Ends the search: no results, an empty field without focus, no keyboard. */
    public void reset() {
        if (mInput == null) {
            return;
        }
        mSearchAlgorithm.cancel(true);
        mCallbacks.clearSearchResult();
        hideKeyboard();
        mInput.reset();
        mQuery = null;
    }

    /** The search box taking the focus (a tap) opens the drawer's search panel. */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mLauncher.getAppsView().showSearchPanel();
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    public void onInitializeClick(View view) {
        showKeyboard();
    }

    /** Shows the search hint, or none. */
    public void updateSearchHint(boolean showHint) {
        if (mInput != null) {
            mInput.setHint(showHint ? mInput.getContext().getString(R.string.all_apps_search_hint) : null);
        }
    }

    public void showKeyboard() {
        if (mInput == null) {
            return;
        }
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        if (mInput == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
    }
}
