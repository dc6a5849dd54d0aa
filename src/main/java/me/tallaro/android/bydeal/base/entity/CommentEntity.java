package me.tallaro.android.bydeal.base.entity;

/**
 * Answer of CommentAPI.comments; no caller reads its fields.
 */
public class CommentEntity {
}
