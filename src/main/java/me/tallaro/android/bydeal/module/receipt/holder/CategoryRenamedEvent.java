package me.tallaro.android.bydeal.module.receipt.holder;

/**
 * Posted when a receipt category has been renamed; the category list and that category's bill
 * list show the new name.
 */
public class CategoryRenamedEvent {

    private String categoryId;
    private String categoryName;

    public CategoryRenamedEvent(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
