/*
 * Holds an original and a current brand story text as two plain get/set pairs; nothing is
 * serialized, checked or derived, and either may be null.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

public class BrandstoryEntity {
    private String originalBrandStory;

    public String getOriginalBrandStory() {
        return originalBrandStory;
    }

    public void setOriginalBrandStory(String originalBrandStory) {
        this.originalBrandStory = originalBrandStory;
    }


    private String brandStory;

    public String getBrandStory() {
        return brandStory;
    }

    public void setBrandStory(String brandStory) {
        this.brandStory = brandStory;
    }


}
