/*
 * Pairs two GoodsEntity references, left and right, and stores them without copying. The
 * no-argument constructor leaves both null, and either setter may fill one side alone.
 */
package me.tallaro.android.bydeal.base.entity.goods;

public class GoodsWrapEntity {
    private GoodsEntity leftEntity;
    private GoodsEntity rightEntity;

    public GoodsWrapEntity(GoodsEntity leftEntity, GoodsEntity rightEntity) {
        this.leftEntity = leftEntity;
        this.rightEntity = rightEntity;
    }

    public GoodsWrapEntity() {
    }

    public GoodsEntity getLeftEntity() {
        return leftEntity;
    }

    public void setLeftEntity(GoodsEntity leftEntity) {
        this.leftEntity = leftEntity;
    }

    public GoodsEntity getRightEntity() {
        return rightEntity;
    }

    public void setRightEntity(GoodsEntity rightEntity) {
        this.rightEntity = rightEntity;
    }
}
