/*
 * Shows each integer item as an emoji character in a grid cell, reusing recycled views. Position
 * 20 shows a delete icon instead of text, and the value -1 shows an empty cell.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.R;

/**
 * 表情适配器
 *
 */
public class ExpressionAdapter extends ArrayAdapter<Integer> {

	public ExpressionAdapter(Context context, int textViewResourceId,
	                         List<Integer> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_row_expression, null);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.tv_expression);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_delete);
		// -1 is handled before conversion because Character.toChars rejects it as an invalid code
		// point.
		int unicode = getItem(position);
		if (unicode == -1) {
			textView.setText("");
		} else {
			textView.setText(getEmojiStringByUnicode(unicode));
		}

		// At position 20 the text is hidden but keeps its layout space while the delete icon
		// shows; every other position hides the icon.
		imageView.setVisibility(position == 20 ? View.VISIBLE : View.GONE);
		textView.setVisibility(position == 20 ? View.INVISIBLE : View.VISIBLE);

		return convertView;
	}

	/**
	 * emoji表情转换
	 */
	private String getEmojiStringByUnicode(int unicode) {
		// toChars turns a code point into UTF-16 chars: one char below 0x10000, a surrogate pair
		// from there up.
		return new String(Character.toChars(unicode));
	}
}
