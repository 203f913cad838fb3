/*
 * PIN pad screen with two modes, chosen by the set_pass boolean extra. Digit keys append to the
 * mTvPin text, delete clears it, and OK acts on it. In setting mode OK saves the text under the
 * "pin" preference and closes. In checking mode OK closes only when the trimmed text equals the
 * stored PIN, and the back key is ignored. The shown text is the only place the input is held.
 */
package cleanup.photobackup.setting.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.utils.SharedPrefsUtils;

public class PinActivity extends BaseActivity {
    @BindView(R.id.num0)
    protected TextView mTvNum0;

    @BindView(R.id.num1)
    protected TextView mTvNum1;

    @BindView(R.id.num2)
    protected TextView mTvNum2;

    @BindView(R.id.num3)
    protected TextView mTvNum3;

    @BindView(R.id.num4)
    protected TextView mTvNum4;

    @BindView(R.id.num5)
    protected TextView mTvNum5;

    @BindView(R.id.num6)
    protected TextView mTvNum6;

    @BindView(R.id.num7)
    protected TextView mTvNum7;

    @BindView(R.id.num8)
    protected TextView mTvNum8;

    @BindView(R.id.num9)
    protected TextView mTvNum9;

    @BindView(R.id.delete)
    protected ImageView mIvDelete;

    @BindView(R.id.ok)
    protected TextView mTvOK;

    /**
     * Holds the typed digits; each key press reads it back, adds to it and writes it again.
     */
    @BindView(R.id.pin)
    protected TextView mTvPin;

    /**
     * Intent extra key; when absent the screen runs in checking mode.
     */
    public static final String KEY_SET_PASS = "set_pass";
    /**
     * Read once in onCreate; the OK handler and onBackPressed consult it at event time.
     */
    private boolean isSetPass = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin;
    }

    @Override
    public void onBackPressed() {
        // In checking mode a back press does nothing, so the back key cannot leave the screen
        // until the stored PIN is matched.
        if (isSetPass) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which sets listeners on the bound fields and would
        // meet null views otherwise.
        ButterKnife.bind(this);
        getDataIntent();
        initView();
    }

    private void getDataIntent() {
        isSetPass = getIntent().getBooleanExtra(KEY_SET_PASS, false);
    }

    private void initView() {
        mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass = mTvPin.getText().toString();
                // An empty entry shows the error toast in both modes and neither saves nor
                // finishes.
                if (TextUtils.isEmpty(pass)) {
                    Toast.makeText(PinActivity.this, getString(R.string.pin_error_input), Toast.LENGTH_SHORT).show();
                } else {
                    if (isSetPass) {
                        // Overwrites any previously saved PIN under the same "pin" key used for
                        // checking below.
                        SharedPrefsUtils.setStringPreference(PinActivity.this, "pin", pass);
                        Toast.makeText(PinActivity.this, getString(R.string.pin_success), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String oldPin = SharedPrefsUtils.getStringPreference(PinActivity.this, "pin");
                        // TextUtils.equals accepts null, so if no stored PIN comes back the
                        // comparison fails instead of throwing.
                        if (TextUtils.equals(pass.trim(), oldPin)) {
                            finish();
                        } else {
                            // The entry is left as typed after a mismatch; the user clears it with
                            // delete.
                            Toast.makeText(PinActivity.this, getString(R.string.pin_error_input), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole entry at once rather than removing the last digit.
                mTvPin.setText("");
            }
        });
        mTvNum0.setOnClickListener(mOnClickListener);
        mTvNum1.setOnClickListener(mOnClickListener);
        mTvNum2.setOnClickListener(mOnClickListener);
        mTvNum3.setOnClickListener(mOnClickListener);
        mTvNum4.setOnClickListener(mOnClickListener);
        mTvNum5.setOnClickListener(mOnClickListener);
        mTvNum6.setOnClickListener(mOnClickListener);
        mTvNum7.setOnClickListener(mOnClickListener);
        mTvNum8.setOnClickListener(mOnClickListener);
        mTvNum9.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener is shared by the ten digit keys; the clicked view's id picks the digit, and any
     * other id is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.num0:
                    setNumber("0");
                    break;
                case R.id.num1:
                    setNumber("1");
                    break;
                case R.id.num2:
                    setNumber("2");
                    break;
                case R.id.num3:
                    setNumber("3");
                    break;
                case R.id.num4:
                    setNumber("4");
                    break;
                case R.id.num5:
                    setNumber("5");
                    break;
                case R.id.num6:
                    setNumber("6");
                    break;
                case R.id.num7:
                    setNumber("7");
                    break;
                case R.id.num8:
                    setNumber("8");
                    break;
                case R.id.num9:
                    setNumber("9");
                    break;
            }
        }
    };

    /**
     * Appends with no length limit; for example "12" plus "3" gives "123".
     */
    private void setNumber(String number) {
        String pin = mTvPin.getText().toString();
        pin += number;
        mTvPin.setText(pin);
    }
}
