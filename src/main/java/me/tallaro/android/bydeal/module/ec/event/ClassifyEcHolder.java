/*
 * Wraps one ClassifyEcEntity so that it travels as a single object; the no-argument constructor
 * leaves it null, and the getter then returns null.
 */
package me.tallaro.android.bydeal.module.ec.event;

import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;

public class ClassifyEcHolder {
    private ClassifyEcEntity classifyEcEntity;

    public ClassifyEcHolder() {
    }

    public ClassifyEcHolder(ClassifyEcEntity classifyEcEntity) {
        this.classifyEcEntity = classifyEcEntity;
    }

    public ClassifyEcEntity getClassifyEcEntity() {
        return classifyEcEntity;
    }
}
