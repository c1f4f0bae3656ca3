/*
 * Shows a full-width input dialog anchored at the bottom of the screen, with a text box, a send
 * button and an optional panel of face pages. onCreate inflates the layout and wires two things:
 * the send button, which passes non-empty text to the OnReplayListener, and the text box, whose
 * touch hides the panel. setShowFaceButton, called once the dialog exists, reveals a button that
 * toggles the panel. The first time the panel opens, addQQfaceView builds the pages. Tapping a
 * page either appends a face span to the text box or sends it a delete key.
 */
package com.evdevex.hanyu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.RollViewPage;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.tool.ChatFaceView;
import com.evdevex.hanyu.tool.Expressions;
import com.evdevex.hanyu.tool.FaceImageDeal;

import java.util.ArrayList;
import java.util.List;

public class ReplayDialog extends Dialog {
    /**
     * Set through setListener. The send handler calls it without a null check, so it must be set
     * before the user can tap send with text entered.
     */
    private OnReplayListener listener;
    /**
     * Assigned only in onCreate, which runs on the first show; setContentHint and the face
     * callbacks depend on it.
     */
    EditText edit;
    BaseActivity context;
    /**
     * Stays null until the panel is first opened; setShowFaceButton uses that null state to decide
     * whether to build the pages.
     */
    private Expressions expressions;
    /**
     * Filled in addQQfaceView with one ChatFaceView per entry of getFaceArray, and handed to
     * RollViewPage.
     */
    private List<View> listViewFace = new ArrayList<View>();
    RelativeLayout rl_show_fize;

    public ReplayDialog(BaseActivity context) {
        super(context, R.style.ActionSheetDialogStyle1);
        this.context = context;
    }

    public void setListener(OnReplayListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(
                R.layout.replay_dialog, null);

        edit = ((EditText) view.findViewById(R.id.replay_dialog_edit));
        rl_show_fize = (RelativeLayout) view.findViewById(R.id.rl_chat_show_fize);
        view.findViewById(R.id.replay_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected; text made of spaces is passed on
                // unchanged.
                if (edit.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.OnReplay(edit.getText().toString());
            }
        });

        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_show_fize.getVisibility() == View.VISIBLE) {
                    rl_show_fize.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch, so the cursor moves
                // and the keyboard can appear.
                return false;
            }
        });

        // Asks for the soft keyboard to be shown as soon as the dialog window opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(view);
        Window window = getWindow();
        // Full width combined with bottom gravity lays the dialog as a strip across the bottom
        // edge; this runs after setContentView, on the same window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Looks the button up in the dialog's content, so it must be called after onCreate has run.
     * Calling it again only replaces the click listener.
     */
    public void setShowFaceButton() {
        findViewById(R.id.btn_chat_phiz).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_chat_phiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_show_fize.getVisibility() == View.VISIBLE) {
                    rl_show_fize.setVisibility(View.GONE);
                } else {
                    // Hides the keyboard before showing the panel, so the panel does not open
                    // together with it.
                    InputMethodManager im = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_show_fize.setVisibility(View.VISIBLE);
                    if (expressions == null) {
                        addQQfaceView();
                    }
                }
            }
        });
    }

    /**
     * Before onCreate, edit is null and the hint is silently dropped, so call this after the
     * dialog is shown.
     */
    public void setContentHint(String hint) {
        if (edit != null)
            edit.setHint(hint);
    }

    public interface OnReplayListener {
        void OnReplay(String content);
    }

    private void addQQfaceView() {
        // Clears the panel first, so a repeated call does not stack a second set of views inside
        // it.
        rl_show_fize.removeAllViews();
        if (expressions == null) {
            expressions = new Expressions(getContext());
            List<int[]> listFace = expressions.getFaceArray();
            for (int i = 0; i < listFace.size(); i++) {
                ChatFaceView gv = new ChatFaceView(context, listFace.get(i), new ChatFaceView.QQFaceClickBack() {
                    @Override
                    public void back(int resId, boolean isDel) {
                        if (isDel) {
                            // For the delete key, the callback sends a synthetic KEYCODE_DEL
                            // key-down that the EditText handles like backspace, removing the
                            // character before the cursor or the selection.
                            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            edit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        } else {
                            setTextMsg(resId);
                        }
                    }
                });
                listViewFace.add(gv);
            }
            // The panel height is taken from a dimension resource only when the pages are first
            // built.
            rl_show_fize.getLayoutParams().height = (int) getContext().getResources().getDimension(R.dimen.chat_face_view_height);
            new RollViewPage(getContext(), listViewFace, rl_show_fize);
        } else {
            // Reuses the pages built earlier, so listViewFace is never filled twice.
            new RollViewPage(getContext(), listViewFace, rl_show_fize);
        }
    }

    private void setTextMsg(int id) {
        // Turns the tapped resource id, as a string, into an image name and then into a span. A
        // null or empty span leaves the text unchanged; append adds at the end of the text, not at
        // the cursor.
        String imageName = expressions.getImageNameToResId("" + id);
        SpannableString string = FaceImageDeal.valueToString(context, imageName);
        if (string == null || string.length() == 0)
            return;
        edit.append(string);
    }
}
