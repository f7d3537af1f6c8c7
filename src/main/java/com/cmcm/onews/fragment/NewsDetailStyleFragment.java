/*
 * Lets a user view and edit the text style used for one of four size presets, chosen by the
 * integer "from" argument (1 to 4). Each preset covers four text roles: title, sub title, body and
 * read source. Each role has font_size, line_height, font_color and letter_spacing values, and all
 * sixteen are kept as strings in fields. onCreate runs initData, which loads the preset's JSON
 * from NewsPreferences, or builds and stores built-in defaults when nothing is stored.
 * onCreateView then copies the fields into EditTexts. On submit, subMit reads the edits back,
 * checks that none is empty, saves the JSON for the preset, hands it to the host activity as a
 * result and finishes that activity.
 */
package com.cmcm.onews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.NewsPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stored and returned JSON has the shape {"data":[title, sub title, body, read source]}, and
 * every value in it is a string. Both initData and subMit depend on that array order.
 */
public class NewsDetailStyleFragment extends NewsBaseFragment {

    /**
     * One EditText per role and attribute. They are bound in initView and read in subMit, and stay
     * null until onCreateView has run.
     */
    private EditText edit_font_size_title, edit_line_height_title, edit_font_color_title, edit_letter_spacing_title;
    private EditText edit_font_size_sub_title, edit_line_height_sub_title, edit_font_color_sub_title, edit_letter_spacing_sub_title;
    private EditText edit_font_size_body, edit_line_height_body, edit_font_color_body, edit_letter_spacing_body;
    private EditText edit_font_size_read_source, edit_line_height_read_source, edit_font_color_read_source, edit_letter_spacing_read_source;
    private Button btn_submit;

    /**
     * The current style values for all sixteen slots. initData fills them, initView shows them and
     * subMit overwrites them with the typed text. A slot that initData could not fill stays null,
     * and setText(null) shows it as an empty field.
     */
    private String font_size_title, font_size_sub_title, font_size_body, font_size_read_source;
    private String line_height_title, line_height_sub_title, line_height_body, line_height_read_source;
    private String font_color_title, font_color_sub_title, font_color_body, font_color_read_source;
    private String letter_spacing_title, letter_spacing_sub_title, letter_spacing_body, letter_spacing_read_source;

    /**
     * Preset selector: 1, 2, 3 and 4 go to the small, normal, large and x-large preference
     * accessors. It stays 0 when there are no arguments or no "from" key. Then no switch case
     * matches, so nothing is loaded, defaulted or saved, and every edit field starts empty.
     */
    private int mFrom;
    /**
     * Raw JSON loaded in initData. subMit builds its own local string of the same name, so this
     * field keeps the loaded value and not the submitted one.
     */
    private String data;

    /**
     * Inflates the layout and binds the edits. This relies on onCreate having already run
     * initData, so the fields hold values to display.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.onews_detail_style_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * initData runs here, before any view exists. That way the fields are ready when initView
     * copies them into the EditTexts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Binds every EditText and wires the submit button. The button's listener is given this
     * fragment so that a click can reach subMit.
     */
    private void initView(View view) {

        edit_font_size_title = (EditText) view.findViewById(R.id.edit_font_size_title);
        edit_line_height_title = (EditText) view.findViewById(R.id.edit_line_height_title);
        edit_font_color_title = (EditText) view.findViewById(R.id.edit_font_color_title);
        edit_letter_spacing_title = (EditText) view.findViewById(R.id.edit_letter_spacing_title);
        edit_font_size_sub_title = (EditText) view.findViewById(R.id.edit_font_size_sub_title);
        edit_line_height_sub_title = (EditText) view.findViewById(R.id.edit_line_height_sub_title);
        edit_font_color_sub_title = (EditText) view.findViewById(R.id.edit_font_color_sub_title);
        edit_letter_spacing_sub_title = (EditText) view.findViewById(R.id.edit_letter_spacing_sub_title);
        edit_font_size_body = (EditText) view.findViewById(R.id.edit_font_size_body);
        edit_line_height_body = (EditText) view.findViewById(R.id.edit_line_height_body);
        edit_font_color_body = (EditText) view.findViewById(R.id.edit_font_color_body);
        edit_letter_spacing_body = (EditText) view.findViewById(R.id.edit_letter_spacing_body);
        edit_font_size_read_source = (EditText) view.findViewById(R.id.edit_font_size_read_source);
        edit_line_height_read_source = (EditText) view.findViewById(R.id.edit_line_height_read_source);
        edit_font_color_read_source = (EditText) view.findViewById(R.id.edit_font_color_read_source);
        edit_letter_spacing_read_source = (EditText) view.findViewById(R.id.edit_letter_spacing_read_source);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        // DetailSubmitClickListener receives this fragment; subMit is package-private and final so
        // that it can be called from there.
        btn_submit.setOnClickListener(new DetailSubmitClickListener(this));

        // This is the only place where the loaded values reach the UI. Editing a field later does
        // not change the matching String field until subMit runs.
        edit_font_size_title.setText(font_size_title);
        edit_line_height_title.setText(line_height_title);
        edit_font_color_title.setText(font_color_title);
        edit_letter_spacing_title.setText(letter_spacing_title);
        edit_font_size_sub_title.setText(font_size_sub_title);
        edit_line_height_sub_title.setText(line_height_sub_title);
        edit_font_color_sub_title.setText(font_color_sub_title);
        edit_letter_spacing_sub_title.setText(letter_spacing_sub_title);
        edit_font_size_body.setText(font_size_body);
        edit_line_height_body.setText(line_height_body);
        edit_font_color_body.setText(font_color_body);
        edit_letter_spacing_body.setText(letter_spacing_body);
        edit_font_size_read_source.setText(font_size_read_source);
        edit_line_height_read_source.setText(line_height_read_source);
        edit_font_color_read_source.setText(font_color_read_source);
        edit_letter_spacing_read_source.setText(letter_spacing_read_source);
    }

    private void initData() {

        // If there are no arguments, mFrom keeps its default of 0 and no preset is chosen.
        Bundle bundle = getArguments();
        if (bundle != null)
            mFrom = bundle.getInt("from");

        // Each preset reads its own preference. No other value matches a case, so data stays null
        // for those.
        switch (mFrom) {
            case 1:
                data = NewsPreferences.getInstance(getActivity()).getSmallStyleDebug();
                break;
            case 2:
                data = NewsPreferences.getInstance(getActivity()).getNormalStyleDebug();
                break;
            case 3:
                data = NewsPreferences.getInstance(getActivity()).getLargeStyleDebug();
                break;
            case 4:
                data = NewsPreferences.getInstance(getActivity()).getXLargeStyleDebug();
                break;
        }

        // TextUtils.isEmpty covers both null (nothing stored, or no preset) and "". Either way the
        // built-in defaults for the preset are applied and saved.
        if (TextUtils.isEmpty(data))
        {
            // Each default block writes the same values twice, once into its JSON object and once
            // into the fields, so a changed default must be edited in both places. For example,
            // mFrom 2 gives the title 25 / 32 / 2F2F2F / -0.2. If put throws, the error is only
            // printed and the object keeps whatever was added before it.
            JSONObject mTitleObj = null;
            try {
                mTitleObj = new JSONObject();
                switch (mFrom) {
                    case 1:
                        mTitleObj.put("font_size", "22");
                        mTitleObj.put("line_height", "29");
                        // Colors are held as six hex digits with no leading '#', both here and in
                        // what subMit saves.
                        mTitleObj.put("font_color", "2F2F2F");
                        mTitleObj.put("letter_spacing", "-0.1");
                        font_size_title = "22";
                        line_height_title = "29";
                        font_color_title = "2F2F2F";
                        letter_spacing_title = "-0.1";
                        break;
                    case 2:
                        mTitleObj.put("font_size", "25");
                        mTitleObj.put("line_height", "32");
                        mTitleObj.put("font_color", "2F2F2F");
                        mTitleObj.put("letter_spacing", "-0.2");
                        font_size_title = "25";
                        line_height_title = "32";
                        font_color_title = "2F2F2F";
                        letter_spacing_title = "-0.2";
                        break;
                    case 3:
                        mTitleObj.put("font_size", "27");
                        mTitleObj.put("line_height", "35");
                        mTitleObj.put("font_color", "2F2F2F");
                        mTitleObj.put("letter_spacing", "-0.3");
                        font_size_title = "27";
                        line_height_title = "35";
                        font_color_title = "2F2F2F";
                        letter_spacing_title = "-0.3";
                        break;
                    case 4:
                        mTitleObj.put("font_size", "34");
                        mTitleObj.put("line_height", "44");
                        mTitleObj.put("font_color", "2F2F2F");
                        mTitleObj.put("letter_spacing", "-0.7");
                        font_size_title = "34";
                        line_height_title = "44";
                        font_color_title = "2F2F2F";
                        letter_spacing_title = "-0.7";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sub title defaults use the same pattern. Only size and line height vary by preset;
            // letter spacing is "0" in every preset.
            JSONObject mSubObj = null;
            try {
                mSubObj = new JSONObject();

                switch (mFrom) {
                    case 1:
                        mSubObj.put("font_size", "14");
                        mSubObj.put("line_height", "18");
                        mSubObj.put("font_color", "727272");
                        mSubObj.put("letter_spacing", "0");
                        font_size_sub_title = "14";
                        line_height_sub_title = "18";
                        font_color_sub_title = "727272";
                        letter_spacing_sub_title = "0";
                        break;
                    case 2:
                        mSubObj.put("font_size", "15");
                        mSubObj.put("line_height", "18");
                        mSubObj.put("font_color", "727272");
                        mSubObj.put("letter_spacing", "0");
                        font_size_sub_title = "15";
                        line_height_sub_title = "18";
                        font_color_sub_title = "727272";
                        letter_spacing_sub_title = "0";
                        break;
                    case 3:
                        mSubObj.put("font_size", "17");
                        mSubObj.put("line_height", "22");
                        mSubObj.put("font_color", "727272");
                        mSubObj.put("letter_spacing", "0");
                        font_size_sub_title = "17";
                        line_height_sub_title = "22";
                        font_color_sub_title = "727272";
                        letter_spacing_sub_title = "0";
                        break;
                    case 4:
                        mSubObj.put("font_size", "20");
                        // Line heights are not always whole numbers: here the x-large sub title
                        // uses "25.5". Values stay strings, so no rounding happens.
                        mSubObj.put("line_height", "25.5");
                        mSubObj.put("font_color", "727272");
                        mSubObj.put("letter_spacing", "0");
                        font_size_sub_title = "20";
                        line_height_sub_title = "25.5";
                        font_color_sub_title = "727272";
                        letter_spacing_sub_title = "0";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Body defaults grow with the preset, from 16/26 at small to 25/38 at x-large. Letter
            // spacing tightens from 0 to -0.8.
            JSONObject mBodyObj = null;
            try {
                mBodyObj = new JSONObject();
                switch (mFrom) {
                    case 1:
                        mBodyObj.put("font_size", "16");
                        mBodyObj.put("line_height", "26");
                        mBodyObj.put("font_color", "383838");
                        mBodyObj.put("letter_spacing", "0");
                        font_size_body = "16";
                        line_height_body = "26";
                        font_color_body = "383838";
                        letter_spacing_body = "0";
                        break;
                    case 2:
                        mBodyObj.put("font_size", "18");
                        mBodyObj.put("line_height", "28");
                        mBodyObj.put("font_color", "383838");
                        mBodyObj.put("letter_spacing", "-0.2");
                        font_size_body = "18";
                        line_height_body = "28";
                        font_color_body = "383838";
                        letter_spacing_body = "-0.2";
                        break;
                    case 3:
                        mBodyObj.put("font_size", "21");
                        mBodyObj.put("line_height", "31.5");
                        mBodyObj.put("font_color", "383838");
                        mBodyObj.put("letter_spacing", "-0.5");
                        font_size_body = "21";
                        line_height_body = "31.5";
                        font_color_body = "383838";
                        letter_spacing_body = "-0.5";
                        break;
                    case 4:
                        mBodyObj.put("font_size", "25");
                        mBodyObj.put("line_height", "38");
                        mBodyObj.put("font_color", "383838");
                        mBodyObj.put("letter_spacing", "-0.8");
                        font_size_body = "25";
                        line_height_body = "38";
                        font_color_body = "383838";
                        letter_spacing_body = "-0.8";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Read source defaults keep the same color in all four presets; only size and line
            // height change.
            JSONObject mRSObj = null;
            try {
                mRSObj = new JSONObject();
                switch (mFrom) {
                    case 1:
                        mRSObj.put("font_size", "16");
                        mRSObj.put("line_height", "18.5");
                        mRSObj.put("font_color", "1976D2");
                        mRSObj.put("letter_spacing", "0");
                        font_size_read_source = "16";
                        line_height_read_source = "18.5";
                        font_color_read_source = "1976D2";
                        letter_spacing_read_source = "0";
                        break;
                    case 2:
                        mRSObj.put("font_size", "16");
                        mRSObj.put("line_height", "19");
                        mRSObj.put("font_color", "1976D2");
                        mRSObj.put("letter_spacing", "0");
                        font_size_read_source = "16";
                        line_height_read_source = "19";
                        font_color_read_source = "1976D2";
                        letter_spacing_read_source = "0";
                        break;
                    case 3:
                        mRSObj.put("font_size", "18");
                        mRSObj.put("line_height", "21");
                        mRSObj.put("font_color", "1976D2");
                        mRSObj.put("letter_spacing", "0");
                        font_size_read_source = "18";
                        line_height_read_source = "21";
                        font_color_read_source = "1976D2";
                        letter_spacing_read_source = "0";
                        break;
                    case 4:
                        mRSObj.put("font_size", "21");
                        mRSObj.put("line_height", "25");
                        mRSObj.put("font_color", "1976D2");
                        mRSObj.put("letter_spacing", "0");
                        font_size_read_source = "21";
                        line_height_read_source = "25";
                        font_color_read_source = "1976D2";
                        letter_spacing_read_source = "0";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Array order gives each entry its role: index 0 is the title, 1 the sub title, 2 the
            // body and 3 the read source. The parser in the else branch reads them back in that
            // order.
            JSONArray mJsonArray = new JSONArray();
            mJsonArray.put(mTitleObj);
            mJsonArray.put(mSubObj);
            mJsonArray.put(mBodyObj);
            mJsonArray.put(mRSObj);

            // The array is wrapped under the "data" key, which is the key the else branch reads
            // back.
            JSONObject mObject = new JSONObject();
            try {
                mObject.put("data", mJsonArray);
                String data = mObject.toString();
                // The defaults are stored so that the next open takes the parse path. With mFrom
                // outside 1 to 4, no case matches and nothing is stored. The local data shadows
                // the field, so the field stays empty.
                switch (mFrom) {
                    case 1:
                        SdkLog.logNewsDetail("samll data=="+data);
                        NewsPreferences.getInstance(getActivity()).setSmallStyleDebug(data);
                        break;
                    case 2:
                        SdkLog.logNewsDetail("normal data=="+data);
                        NewsPreferences.getInstance(getActivity()).setNormalStyleDebug(data);
                        break;
                    case 3:
                        SdkLog.logNewsDetail("large data=="+data);
                        NewsPreferences.getInstance(getActivity()).setLargeStyleDebug(data);
                        break;
                    case 4:
                        SdkLog.logNewsDetail("x-large data=="+data);
                        NewsPreferences.getInstance(getActivity()).setXLargeStyleDebug(data);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                // getJSONArray throws if "data" is missing, and getString throws if any key is
                // absent. The single catch stops the loop at the first failure. Roles parsed
                // before the failure keep their values; later roles stay null and show as empty
                // fields.
                JSONObject mJSONObject = new JSONObject(data);
                JSONArray style = mJSONObject.getJSONArray("data");
                // entries are stored in the order: title, sub title, body, read source
                for (int i = 0; i < style.length(); i++) {
                    JSONObject object = style.getJSONObject(i);
                    // i + 1 turns the zero-based index into the role number. For example, i = 2
                    // fills the body fields.
                    switch (i + 1) {
                        case 1:
                            font_size_title = object.getString("font_size");
                            line_height_title = object.getString("line_height");
                            font_color_title = object.getString("font_color");
                            letter_spacing_title = object.getString("letter_spacing");
                            break;
                        case 2:
                            font_size_sub_title = object.getString("font_size");
                            line_height_sub_title = object.getString("line_height");
                            font_color_sub_title = object.getString("font_color");
                            letter_spacing_sub_title = object.getString("letter_spacing");
                            break;
                        case 3:
                            font_size_body = object.getString("font_size");
                            line_height_body = object.getString("line_height");
                            font_color_body = object.getString("font_color");
                            letter_spacing_body = object.getString("letter_spacing");
                            break;
                        case 4:
                            font_size_read_source = object.getString("font_size");
                            line_height_read_source = object.getString("line_height");
                            font_color_read_source = object.getString("font_color");
                            letter_spacing_read_source = object.getString("letter_spacing");
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submits the edits. All sixteen fields are first overwritten from the EditTexts, so a failed
     * check still leaves the fields holding the typed text. It must only run after onCreateView
     * has bound the edits.
     */
    final void subMit() {

        font_size_title = edit_font_size_title.getText().toString();
        line_height_title = edit_line_height_title.getText().toString();
        font_color_title = edit_font_color_title.getText().toString();
        letter_spacing_title = edit_letter_spacing_title.getText().toString();
        font_size_sub_title = edit_font_size_sub_title.getText().toString();
        line_height_sub_title = edit_line_height_sub_title.getText().toString();
        font_color_sub_title = edit_font_color_sub_title.getText().toString();
        letter_spacing_sub_title = edit_letter_spacing_sub_title.getText().toString();
        font_size_body = edit_font_size_body.getText().toString();
        line_height_body = edit_line_height_body.getText().toString();
        font_color_body = edit_font_color_body.getText().toString();
        letter_spacing_body = edit_letter_spacing_body.getText().toString();
        font_size_read_source = edit_font_size_read_source.getText().toString();
        line_height_read_source = edit_line_height_read_source.getText().toString();
        font_color_read_source = edit_font_color_read_source.getText().toString();
        letter_spacing_read_source = edit_letter_spacing_read_source.getText().toString();

        // Every value must be non-empty. TextUtils.isEmpty treats only null and "" as empty, so a
        // value of spaces passes. Nothing checks that the values are numbers or hex colors; they
        // are saved exactly as typed.
        if (!TextUtils.isEmpty(font_size_title) && !TextUtils.isEmpty(line_height_title)
                && !TextUtils.isEmpty(font_color_title) && !TextUtils.isEmpty(letter_spacing_title)
                && !TextUtils.isEmpty(font_size_sub_title) && !TextUtils.isEmpty(line_height_sub_title)
                && !TextUtils.isEmpty(font_color_sub_title) && !TextUtils.isEmpty(letter_spacing_sub_title)
                && !TextUtils.isEmpty(font_size_body) && !TextUtils.isEmpty(line_height_body)
                && !TextUtils.isEmpty(font_color_body) && !TextUtils.isEmpty(letter_spacing_body)
                && !TextUtils.isEmpty(font_size_read_source) && !TextUtils.isEmpty(line_height_read_source)
                && !TextUtils.isEmpty(font_color_read_source) && !TextUtils.isEmpty(letter_spacing_read_source)
                ) {
            // The four objects are built in the same shape as the defaults in initData, so the
            // saved JSON can be parsed there again.
            JSONObject mTitleObj = null;
            try {
                mTitleObj = new JSONObject();
                mTitleObj.put("font_size", font_size_title);
                mTitleObj.put("line_height", line_height_title);
                mTitleObj.put("font_color", font_color_title);
                mTitleObj.put("letter_spacing", letter_spacing_title);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject mSubObj = null;
            try {
                mSubObj = new JSONObject();
                mSubObj.put("font_size", font_size_sub_title);
                mSubObj.put("line_height", line_height_sub_title);
                mSubObj.put("font_color", font_color_sub_title);
                mSubObj.put("letter_spacing", letter_spacing_sub_title);
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject mBodyObj = null;
            try {
                mBodyObj = new JSONObject();
                mBodyObj.put("font_size", font_size_body);
                mBodyObj.put("line_height", line_height_body);
                mBodyObj.put("font_color", font_color_body);
                mBodyObj.put("letter_spacing", letter_spacing_body);
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject mRSObj = null;
            try {
                mRSObj = new JSONObject();
                mRSObj.put("font_size", font_size_read_source);
                mRSObj.put("line_height", line_height_read_source);
                mRSObj.put("font_color", font_color_read_source);
                mRSObj.put("letter_spacing", letter_spacing_read_source);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Must keep the title, sub title, body, read source order that initData's parser
            // expects.
            JSONArray mJsonArray = new JSONArray();
            mJsonArray.put(mTitleObj);
            mJsonArray.put(mSubObj);
            mJsonArray.put(mBodyObj);
            mJsonArray.put(mRSObj);

            JSONObject mObject = new JSONObject();
            try {
                mObject.put("data", mJsonArray);
                String data = mObject.toString();
                // The JSON is saved under the preset's preference. For an mFrom outside 1 to 4,
                // nothing is saved, but the result below is still returned.
                switch (mFrom) {
                    case 1:
                        SdkLog.logNewsDetail("samll data=="+data);
                        NewsPreferences.getInstance(getActivity()).setSmallStyleDebug(data);
                        break;
                    case 2:
                        SdkLog.logNewsDetail("normal data=="+data);
                        NewsPreferences.getInstance(getActivity()).setNormalStyleDebug(data);
                        break;
                    case 3:
                        SdkLog.logNewsDetail("large data=="+data);
                        NewsPreferences.getInstance(getActivity()).setLargeStyleDebug(data);
                        break;
                    case 4:
                        SdkLog.logNewsDetail("x-large data=="+data);
                        NewsPreferences.getInstance(getActivity()).setXLargeStyleDebug(data);
                        break;
                }
                // The host activity is given result code 1 with the JSON in the "data" extra, then
                // finished. A caller started for a result gets it in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("data", data);
                getActivity().setResult(1, intent);
                getActivity().finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // At least one field is empty. The toast text reports that a field was left unfilled,
            // nothing is saved and the screen stays open.
            Toast.makeText(getActivity(), "有空的字段 没有填写！", Toast.LENGTH_LONG).show();
        }

    }

}
