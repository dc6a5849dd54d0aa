package me.tallaro.android.bydeal.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;

/**
 * Shows a QR code picture large enough to be scanned, under its name (a shop's or a card's QR
 * code from the shop pages). A tap on it or outside closes the dialog.
 */
public class QRcodeScanDialog extends DialogFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_NAME = "name";

    /**
     * @param url  address of the QR code picture
     * @param name what the QR code belongs to, shown above it
     */
    public static QRcodeScanDialog newInstance(String url, String name) {
        QRcodeScanDialog dialog = new QRcodeScanDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_NAME, name);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode_scan, container, false);
        Bundle args = getArguments();
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        if (args != null) {
            tvName.setText(args.getString(ARG_NAME));
            ImageLoader.loadImage(ivQrCode, args.getString(ARG_URL));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
