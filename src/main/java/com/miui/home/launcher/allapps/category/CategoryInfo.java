/*
 * Holds one app category's id, display name and sort priority; the id is fixed at construction,
 * while the name and priority can be changed later through setters.
 */
package com.miui.home.launcher.allapps.category;

import java.util.Objects;

public class CategoryInfo {
    private int mCategoryId;
    private String mCategoryName;

    private int mPriority;

    public CategoryInfo(int categoryId, String categoryName, int priority) {
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
        this.mPriority = priority;
    }

    /**
     * Equality uses only the category id, so two instances with id 7 are equal even if their names
     * or priorities differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryInfo that = (CategoryInfo) o;
        return mCategoryId == that.mCategoryId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * Hashes the id alone, matching equals, so renaming or reprioritising an instance keeps it
     * findable in hash-based sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mCategoryId);
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "mCategoryId=" + mCategoryId +
                ", mCategoryName='" + mCategoryName + '\'' +
                ", mPriority=" + mPriority +
                '}';
    }
}
