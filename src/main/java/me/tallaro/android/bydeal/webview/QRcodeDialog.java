/*
 * Encodes the link from its arguments into a 600-pixel QR bitmap when the view is created, shows
 * it, and enables the save button only when encoding succeeded. createQrCode is the static
 * encoder. ZXing produces a BitMatrix, which is turned pixel by pixel into an ARGB bitmap. The
 * save listener is held in a field, not in the arguments, so setSaveListener should be called
 * before the dialog is shown.
 */
package me.tallaro.android.bydeal.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import me.tallaro.android.bydeal.R;

/**
 * Shows the QR code of a link an H5 page asked for ("getQRCode"). Its save button hands the QR
 * code's bitmap to the save listener and closes the dialog; a tap outside closes it too.
 */
public class QRcodeDialog extends DialogFragment implements View.OnClickListener {
    private static final String ARG_LINK = "link";
    /**
     * Edge length in pixels that the QR code is asked to fill.
     */
    private static final int QR_SIZE = 600;

    public interface OnQrCodeSaveListener {
        void onSave(Bitmap dstBm);
    }

    private OnQrCodeSaveListener saveListener;
    /**
     * Stays null when the link is empty or cannot be encoded. Save then does nothing but close the
     * dialog.
     */
    private Bitmap qrBitmap;

    public static QRcodeDialog newInstance(String link) {
        QRcodeDialog dialog = new QRcodeDialog();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        dialog.setArguments(args);
        return dialog;
    }

    public QRcodeDialog setSaveListener(OnQrCodeSaveListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode, container, false);
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        View tvSave = view.findViewById(R.id.tv_save);
        // Missing arguments count as an empty link, which yields no bitmap.
        qrBitmap = createQrCode(getArguments() != null ? getArguments().getString(ARG_LINK) : null, QR_SIZE);
        ivQrCode.setImageBitmap(qrBitmap);
        tvSave.setEnabled(qrBitmap != null);
        tvSave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // The dialog closes on save whether or not the listener ran.
            if (saveListener != null && qrBitmap != null) {
                saveListener.onSave(qrBitmap);
            }
            // Unlike dismiss, this does not throw when the fragment's state has already been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The QR code of content as a black-on-white square bitmap of size pixels, or null when content
     * is empty or too long for a QR code.
     */
    static Bitmap createQrCode(String content, int size) {
        // Null or empty content returns null without calling the encoder.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese encode correctly. MARGIN 1 keeps the white
        // border around the code one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix's own dimensions are used rather than size, so the pixel array always matches
        // what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are stored one after another. For example, x=3 and y=2 with width 600 gives
                // index 2*600+3 = 1203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
