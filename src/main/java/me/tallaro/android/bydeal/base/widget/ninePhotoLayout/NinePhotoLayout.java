package me.tallaro.android.bydeal.base.widget.ninePhotoLayout;
public class NinePhotoLayout extends android.widget.FrameLayout{public NinePhotoLayout(android.content.Context c){super(c);} public NinePhotoLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);} public NinePhotoLayout(android.content.Context c, android.util.AttributeSet a,int s){super(c,a,s);}}
