/*
 * Holds one card as a list row: a card id, store logo and name, a business name, a card string and
 * a collection flag. Compared with ShopDiscountsCardDetailEntity, it carries a card id instead of
 * a store id and far fewer fields.
 */
package me.tallaro.android.bydeal.base.entity.ec;

public class ShopDiscountsCardEntity {
    private String storeCardId;
    private String storeLogo;
    private String storeName;
    private String businessName;
    private String cardDistinct;
    /**
     * Named collection rather than isCollection, so the getter here is isCollection, unlike
     * EcInfoEntity's isIsCollection.
     */
    private boolean collection;

    public String getStoreCardId() {
        return storeCardId;
    }

    public void setStoreCardId(String storeCardId) {
        this.storeCardId = storeCardId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCardDistinct() {
        return cardDistinct;
    }

    public void setCardDistinct(String cardDistinct) {
        this.cardDistinct = cardDistinct;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
