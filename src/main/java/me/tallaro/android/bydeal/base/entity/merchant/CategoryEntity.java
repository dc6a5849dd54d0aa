/*
 * Holds a categoryId and a categoryName as Strings with plain getters and setters.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

public class CategoryEntity {
    private String categoryId;
    private String categoryName;

    public CategoryEntity() {
    }

    /**
     * Sets only categoryName; categoryId stays null until setCategoryId is called, as it does with
     * the no-argument constructor.
     */
    public CategoryEntity(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
