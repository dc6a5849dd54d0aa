package me.tallaro.android.bydeal.base.entity;

import java.io.Serializable;

import me.tallaro.android.bydeal.base.inter.NameItem;

/**
 * A fixed choice shown by name in a choice dialog (for example a gender, or "cancel"); the
 * dialog's arguments carry it as Serializable.
 */
public class ClassicConstantEntity implements NameItem, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public ClassicConstantEntity(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
