package me.tallaro.android.bydeal.base.widget;
public class RichEditor extends android.view.View{public RichEditor(android.content.Context c){super(c);} public RichEditor(android.content.Context c, android.util.AttributeSet a){super(c,a);} public RichEditor(android.content.Context c, android.util.AttributeSet a,int s){super(c,a,s);}}
