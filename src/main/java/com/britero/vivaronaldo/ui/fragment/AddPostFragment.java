/*
 * Screen for writing a post with an optional picture. Whenever an edit leaves the message box
 * empty, the share button is dimmed and made unclickable. A picked image is downscaled, previewed
 * in the photo view and kept as a Base64 PNG string, and share sends the text and that string
 * through SocialManager.addPost. Progress goes out on the bus as ShowProgressDialogEvent before
 * sending and as HideProgressDialogEvent on each outcome. The request's Subscription is kept so
 * that onDestroyView can unsubscribe it.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

public class AddPostFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for the gallery picker and matched in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int IMAGE_PICKER_SELECT = 9111;
    /**
     * Base64 PNG of the picked picture, or empty when none was picked, and always sent as the
     * second argument of addPost. A successful pick replaces it, while a failed pick leaves the
     * previous value.
     */
    String post_photo = "";

    @Inject
    UserManager userManager;

    @Inject
    SocialManager socialManager;
    Profile me;

    /**
     * Holds the most recent share request so that onDestroyView can unsubscribe it.
     */
    Subscription post_subscription;

    @Inject
    Picasso picasso;

    @InjectView(R.id.btn_cancel)
    TextView btn_cancel;

    @InjectView(R.id.btn_share)
    TextView btn_share;

    @InjectView(R.id.btn_photo)
    ImageButton btn_photo;

    @InjectView(R.id.txt_message)
    EditText txt_message;

    @InjectView(R.id.photo)
    ImageView photo;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = userManager.getProfile();
    }

    /**
     * Only onTextChanged does anything, and it reads the whole box rather than the changed range.
     * Pasting, clearing and typing are therefore all handled the same way.
     */
    private TextWatcher text_watcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty box means half opacity and no clicks. Any text, even spaces, restores full
            // opacity and clicks, which is why the share handler trims the text again.
            if (txt_message.getText().length() == 0) {
                btn_share.setAlpha(0.5f);
                btn_share.setClickable(false);
            } else {
                btn_share.setAlpha(1.0f);
                btn_share.setClickable(true);
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_add_post, container, false);
        // The @InjectView fields stay null until this runs, so every listener below must be
        // attached after it.
        ButterKnife.inject(this, rootView);
        // A clickable root consumes touches, so they do not fall through to views beneath this
        // layout.
        rootView.setClickable(true);

        txt_message.addTextChangedListener(text_watcher);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener removes itself first, so a second quick tap cannot call
                // onBackPressed twice.
                btn_cancel.setOnClickListener(null);
                Timber.d("ON_CANCEL", "get cancel Button click");
                // The keyboard is hidden before going back so that it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);
                getActivity().onBackPressed();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only messages are dropped here without feedback. The untrimmed text
                // is what gets sent.
                if (!TextUtils.isEmpty(txt_message.getText().toString().trim())) {
                    // The dialog is requested before subscribing; each outcome path below posts a
                    // HideProgressDialogEvent.
                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));
                    post_subscription = socialManager.addPost(txt_message.getText().toString(),post_photo)
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    bus.post(new HideProgressDialogEvent());
                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                }
                            })
                            .doOnCompleted(new Action0() {
                                // With a normal response the hide event is posted twice: once in
                                // the subscriber below and again here if the stream then
                                // completes.
                                @Override
                                public void call() {
                                    bus.post(new HideProgressDialogEvent());
                                }
                            })
                            .subscribe(new Action1<JsonResponse>() {
                                @Override
                                public void call(JsonResponse jsonResponse) {
                                    // Order on a response: hide the dialog, hide the keyboard,
                                    // leave the screen, then show the success toast.
                                    bus.post(new HideProgressDialogEvent());
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);
                                    getActivity().onBackPressed();
                                    Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                }
                            },errorAction);
                }
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // ACTION_PICK on the external images collection opens
                                             // a picker, and its result comes back through
                                             // onActivityResult with IMAGE_PICKER_SELECT.
                                             Intent i = new Intent(
                                                     Intent.ACTION_PICK,
                                                     MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                             startActivityForResult(i, IMAGE_PICKER_SELECT);
                                         }
                                     }

        );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops later callbacks, which would otherwise touch views and getActivity()
        // after the view is gone.
        if (post_subscription != null) {
            post_subscription.unsubscribe();
            post_subscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as a keyboard request that the user did not make explicitly.
        imm.showSoftInput(txt_message, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any failure in this block is logged and shown as a generic error toast, and post_photo
        // keeps its previous value. Examples are a null data intent, a missing path, or decodeFile
        // returning null.
        try {
            if (requestCode == IMAGE_PICKER_SELECT && resultCode == Activity.RESULT_OK) {
                String url = getPathFromCameraData(data, getActivity());
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                // The default of 1.1 applies when either side is at most 1200 pixels. A 1000x800
                // picture becomes int(1000/1.1)=909 by int(800/1.1)=727.
                double scale = 1.1;
                // Scale large pictures so that the shorter side ends up at 1200 pixels
                if ((bitmap.getWidth() > 1200) && (bitmap.getHeight() > 1200)) {
                    // The shorter side picks the divisor. A 3000x2000 picture gives scale
                    // 2000/1200 ≈ 1.667 and a thumbnail of roughly 1800x1200, with int truncation
                    // possibly taking one pixel off.
                    if (bitmap.getWidth() <= bitmap.getHeight()) {
                        scale = (bitmap.getWidth() / 1200.0);
                    } else {
                        scale = (bitmap.getHeight() / 1200.0);
                    }
                }

                // The aspect ratio is kept in both dimensions, so the centre crop in
                // extractThumbnail removes at most rounding pixels.
                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, (int) (bitmap.getWidth() * (1.0 / scale)), (int) (bitmap.getHeight() * (1.0 / scale)));
                // The full-size bitmap is recycled once the thumbnail exists; only thumbImage is
                // used after this point.
                bitmap.recycle();
                File f = new File(url);
                // The preview loads the original file through Picasso rather than the thumbnail,
                // fitted and centre-cropped to the photo view.
                picasso.load(f).fit().centerCrop().into(photo);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless and ignores the quality argument of 100, so the encoded size
                // depends only on the thumbnail's dimensions and content.
                thumbImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();

                // Base64.DEFAULT wraps the output with line breaks.
                post_photo = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Error getting picture");
            Toast.makeText(getActivity(), getResources().getString(R.string.GENERIC_ERROR), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a picked content Uri to a file path by reading the MediaStore DATA column of the
     * first row, and the finally block closes the cursor even if reading throws. A null cursor or
     * an empty result raises an exception, which onActivityResult catches.
     */
    public static String getPathFromCameraData(Intent data, Context context) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath;
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }

        return picturePath;
    }
}
