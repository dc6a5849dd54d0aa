/*
 * Holds the content as a Spannable in which each picture is one OBJECT character carrying an
 * ImageSpan whose source is the URL. Html.toHtml turns those spans back into img tags, and
 * Html.fromHtml with an image getter builds them from HTML. Both setHtml and insertImage take a
 * grey placeholder from loadPicture, sized by pictureWidth, that Glide fills in later. When the
 * bitmap arrives the text is set again so the span is laid out at its new height, with the cursor
 * kept. Every text change, that reload and setHtml included, fires the TextWatcher, so the
 * listener hears of each one.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An editor of text with pictures whose content is HTML: setHtml loads it, insertImage puts a
 * picture (by URL) at the cursor, and after every change the listener gets the content as HTML
 * (pictures as img tags) and as plain text (pictures left out). Pictures load in the background
 * and are shown as wide as the editor.
 */
public class RichEditor extends AppCompatEditText {

    /**
     * Both methods are called one after the other on each change, HTML first.
     */
    public interface OnTextChangeListener {
        /** The content as HTML. */
        void onTextChange(String text);

        /** The content as plain text. */
        void getText(String text);
    }

    /**
     * The object replacement character, which Html.fromHtml puts in the text for each img tag.
     */
    private static final char OBJECT = '\uFFFC';

    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text starts at the top-left like a page, not centred vertically.
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(getHtml());
                    // Drops each picture's character; the line breaks insertImage adds around
                    // pictures stay in the plain text.
                    onTextChangeListener.getText(s.toString().replace(String.valueOf(OBJECT), ""));
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    /** Text size in sp. */
    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Smallest height in dp. */
    public void setEditorHeight(int height) {
        // dp to px, cut to an int, e.g. 200 at density 2.5 gives 500px.
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()));
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    private String getHtml() {
        // getText keeps the spans, so each ImageSpan comes out as an img tag with its source as
        // src.
        return Html.toHtml(getText());
    }

    public void setHtml(String html) {
        // null loads as empty content; each img tag's src goes through loadPicture.
        setText(html == null ? "" : Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadPicture(source);
            }
        }, null));
        // Puts the cursor after the loaded content.
        setSelection(getText().length());
    }

    /** Puts the editor's cursor in place and brings up the keyboard. */
    public void focusEditor() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Inserts the picture at url on a line of its own at the cursor; alt is not kept. */
    public void insertImage(String url, String alt) {
        Editable text = getText();
        // The selection is −1 when there is no cursor, so the picture then goes at the start; end
        // is kept from falling before start so replace gets a valid range, and a selected range is
        // replaced by the picture.
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        SpannableStringBuilder picture = new SpannableStringBuilder();
        // A break is added only when the cursor is mid-line, so the picture starts a line: "ab"
        // with the cursor at 2 becomes "ab\n", the picture, then "\n".
        if (start > 0 && text.charAt(start - 1) != '\n') {
            picture.append('\n');
        }
        int at = picture.length();
        picture.append(OBJECT);
        // The URL is the span's source so toHtml writes it back as src.
        picture.setSpan(new ImageSpan(loadPicture(url), url), at, at + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        picture.append('\n');
        text.replace(start, end, picture);
        // Places the cursor after the trailing break, e.g. start 2 plus three inserted characters
        // gives 5.
        setSelection(start + picture.length());
    }

    private int pictureWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Before layout the width is 0, so three quarters of the screen is used instead, e.g.
            // 810px on a 1080px screen.
            width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        }
        return width;
    }

    private Drawable loadPicture(String url) {
        final Picture picture = new Picture();
        final int width = pictureWidth();
        // The placeholder is half as tall as wide until the bitmap loads.
        picture.setBounds(0, 0, width, width / 2);
        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                BitmapDrawable loaded = new BitmapDrawable(getResources(), bitmap);
                // Keeps the bitmap's aspect ratio at the chosen width, e.g. width 800 and a
                // 400×300 bitmap give 600; a zero-width bitmap would divide by zero, so half the
                // width is used instead.
                int height = bitmap.getWidth() == 0 ? width / 2 : width * bitmap.getHeight() / bitmap.getWidth();
                loaded.setBounds(0, 0, width, height);
                picture.inner = loaded;
                picture.setBounds(0, 0, width, height);
                int selection = getSelectionStart();
                // Setting the text again makes the layout measure the spans at their new bounds;
                // it also moves the cursor, so the earlier selection is restored if it still lies
                // within the text.
                setText(getText());
                if (selection >= 0 && selection <= getText().length()) {
                    setSelection(selection);
                }
            }
        });
        return picture;
    }

    /** A picture that shows a grey box until its bitmap has loaded. */
    private static class Picture extends Drawable {
        /**
         * The grey box shown until loadPicture swaps in the loaded bitmap.
         */
        Drawable inner = new ColorDrawable(0xFFEEEEEE);

        @Override
        public void draw(Canvas canvas) {
            // The inner drawable is given this drawable's bounds on each draw, so it fills the
            // size the span lays out.
            inner.setBounds(getBounds());
            inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reports translucent whatever inner is, since inner changes from the grey box to the
            // picture.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
