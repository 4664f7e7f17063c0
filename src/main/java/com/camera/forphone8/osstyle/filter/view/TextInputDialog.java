/*
 * A full-screen translucent dialog for typing or editing the text of an EditableTextView bubble,
 * with a font list and a colour list as panels beside the soft keyboard. initViews inflates the
 * layout and wires package-private listener classes that read and write its fields directly.
 * FontSelectAdapterListener sets currentFont and the input typeface, KeyboardButtonClickListener
 * hides both lists, and DoneActionListener and SubmitClickListener both call submitText.
 * submitText dismisses the dialog and then passes the bubble, text, font and textColor to the
 * OnTextInputListener.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.adapter.FontAdapter;
import com.camera.forphone8.osstyle.filter.adapter.StyleAdapter;
import com.camera.forphone8.osstyle.filter.callback.FontListener;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class TextInputDialog extends Dialog {

    public interface OnTextInputListener {

        /**
         * Receives, in order, the bubble view, the typed text, the chosen font file name ("" when
         * none was picked) and the text colour.
         */
        public void onTextSubmitted(View view, String text, String fontName, int textColor);

    }

    private static final int DEFAULT_INPUT_CODE = 0x21;

    EditText inputField;
    LinearLayout keyboardButton;
    private LinearLayout colorButton;
    private LinearLayout fontButton;

    private LinearLayout doneButton;

    ListView fontList;
    private FontAdapter fontAdapter;

    HListView colorList;

    private List<StyleItem> colors;
    private StyleAdapter colorAdapter;

    private OnTextInputListener inputListener;
    private final String hintText;

    String currentFont = "";

    /**
     * Starts at 0, so a submit with no colour picked reports the colour value 0.
     */
    int textColor=0;
    private EditableTextView bubbleItem;

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initViews passes it to FontAdapter.
     */
    FontListener fontSelectListener = new FontSelectAdapterListener(TextInputDialog.this);

    Context context;

    /**
     * Without a bubble, bubbleItem stays null until setBubbleItem, and a submit before that
     * reports a null view.
     */
    public TextInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        hintText = context.getString(R.string.double_click_input_text);
        initViews();

    }

    public TextInputDialog(Context context, EditableTextView bubbleItem) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        hintText = context.getString(R.string.double_click_input_text);
        this.bubbleItem = bubbleItem;
        initViews();
    }

    /**
     * Copies the bubble's text into the field with the cursor at the end. If the bubble still
     * shows the hint string, the field is cleared instead, so the user starts from empty.
     */
    public void setBubbleItem(EditableTextView bubbleItem) {
        this.bubbleItem = bubbleItem;
        if(hintText.equals(bubbleItem.getText()))
            inputField.setText("");
        else {
            inputField.setText(bubbleItem.getText());
            inputField.setSelection(bubbleItem.getText().length());
        }
    }

    private void initViews() {
        setContentView(R.layout.view_input_dialog);
        inputField = (EditText) findViewById(R.id.et_bubble_input);
        keyboardButton = (LinearLayout) findViewById(R.id.lnl_keyboard);
        colorButton = (LinearLayout) findViewById(R.id.lnl_color);
        fontButton = (LinearLayout) findViewById(R.id.lnl_fonttext);
        doneButton = (LinearLayout) findViewById(R.id.lnl_done);

        fontList = (ListView) findViewById(R.id.lv_font);
        colorList = (HListView) findViewById(R.id.hlist_color_text);

        colors = FilterUtils.getColorPalette();

        // Font names are the files found in the assets fonts folder; FontSelectAdapterListener
        // loads from the same folder by these names.
        fontAdapter = new FontAdapter(FilterUtils.listAssetNames(context, "fonts"), context, fontSelectListener);
        colorAdapter = new StyleAdapter(colors, context, "type_color");
        fontList.setAdapter(fontAdapter);
        colorList.setAdapter(colorAdapter);
        // The colour panel starts hidden.
        colorList.setVisibility(View.GONE);

        inputField.addTextChangedListener(new InputTextWatcher(TextInputDialog.this));

        inputField.setOnEditorActionListener(new DoneActionListener(TextInputDialog.this));
        doneButton.setOnClickListener(new SubmitClickListener(TextInputDialog.this));
        keyboardButton.setOnClickListener(new KeyboardButtonClickListener(TextInputDialog.this));
        fontButton.setOnClickListener(new ShowLocalPanelListener(TextInputDialog.this));
        colorButton.setOnClickListener(new ShowRemotePanelListener(TextInputDialog.this));
        colorList.setOnItemClickListener(new ColorItemClickListener(TextInputDialog.this));

    }

    /**
     * Posts ToggleSoftInputTask 500 ms later, so the keyboard request runs after show has returned
     * and the window is on screen.
     */
    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new ToggleSoftInputTask(TextInputDialog.this), 500);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard with the input field's window token while the dialog still has one.
        InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        super.dismiss();
    }

    public void setOnTextInputListener(OnTextInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Dismisses first, which hides the keyboard, then reports. Empty input is sent as "", never
     * null.
     */
    final void submitText() {
        dismiss();
        if (inputListener != null) {
            String text = TextUtils.isEmpty(inputField.getText()) ? "" : inputField.getText().toString();
            inputListener.onTextSubmitted(bubbleItem, text, "" + currentFont, textColor);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so if the keyboard is already showing this call
     * hides it.
     */
    final void showKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput( InputMethodManager.SHOW_FORCED ,0);
    }

    /**
     * The same toggle with SHOW_IMPLICIT, a weaker request than the SHOW_FORCED one in
     * showKeyboard.
     */
    final void toggleKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput( InputMethodManager.SHOW_IMPLICIT,0);
    }

}
