/*
 * Lets the user create or edit one food entry, made of a name and four nutrient amounts, and hands
 * it to the presenter to save. initData fills the fields when an existing RecipeFoodObject arrives
 * under the "object" extra. initEvent attaches the custom keyboard to the numeric fields and adds
 * a DecimalWatcher to each of them to trim what is typed. onClick copies the fields back into the
 * shared food field and calls addFood when foodId is blank, otherwise updateFood. The
 * onEditSuccess callback then returns RESULT_OK and closes the screen.
 */
package com.rallato.hibaby.ui.recipe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.keyboard.KeyboardUtil;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;

@Layout(value = R.layout.activity_recipe_food_edit, pageName = "添加食材")
public class RecipeFoodEditActivity extends MVPBaseActivity<RecipeFoodEditPresenter> implements RecipeFoodEditContact.View{


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etFat)
    EditText etFat;
    @BindView(R.id.etProtein)
    EditText etProtein;
    @BindView(R.id.etCarbohydrate)
    EditText etCarbohydrate;
    @BindView(R.id.etCalorie)
    EditText etCalorie;
    @BindView(R.id.tvFat)
    TextView tvFat;
    @BindView(R.id.tvProtein)
    TextView tvProtein;
    @BindView(R.id.tvCarbohydrate)
    TextView tvCarbohydrate;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Created in initData and shared by the four numeric fields; each field's touch listener
     * reattaches it to the field being touched.
     */
    KeyboardUtil keyboardUtil;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.recipe_txt_food_manager));
        bindTitle(toolbar);
        // The "object" extra marks edit mode: the passed entry becomes food and keeps its foodId,
        // so onClick chooses updateFood. Without the extra, food stays null and a new object is
        // built on submit.
        if(getIntent().hasExtra("object")){
            food = (RecipeFoodObject)getIntent().getSerializableExtra("object");
            etName.setText(food.foodName);
            etFat.setText(PriceUtils.format(food.getFat()) );
            etCalorie.setText(PriceUtils.format(food.getCalorie()));
            etCarbohydrate.setText(PriceUtils.format(food.getCarbohydrate()));
            etProtein.setText( PriceUtils.format( food.getProtein()) );
        }
        // Each label shows the unit the user enters: grams for the three nutrients and kcal for
        // calorie.
        tvFat.setText( String.format("%s (g)", getResources().getString(R.string.recipe_food_txt_fat)) );
        tvProtein.setText( String.format("%s (g)", getResources().getString(R.string.recipe_food_txt_protein)) );
        tvCarbohydrate.setText( String.format("%s (g)", getResources().getString(R.string.recipe_food_txt_carbohydrate)) );
        tvCalorie.setText(String.format("%s (kcal)", getResources().getString(R.string.recipe_food_txt_calorie)) );

        // Submit starts enabled only when the trimmed name has text, so a name made only of spaces
        // cannot be submitted; the name watcher keeps this up to date afterwards.
        tvSubmit.setEnabled( !TextUtils.isEmpty( etName.getText().toString().trim() ) );
        // The keyboard starts hidden and is attached to a field only when that field is touched.
        keyboardUtil = new KeyboardUtil(this, false);
        keyboardUtil.hideKeyboard();
    }

    @Override
    protected void initEvent() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checked again on every change, so clearing the name disables submit at once.
                tvSubmit.setEnabled( !TextUtils.isEmpty( etName.getText().toString().trim() ) );
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etFat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides any keyboard that is showing, then attaches it to this field and focuses
                // it. Returning false leaves the touch unconsumed, so the EditText still handles
                // it itself, for example to place the cursor.
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etFat);
                etFat.requestFocus();
                return false;
            }
        });
        etProtein.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etProtein);
                etProtein.requestFocus();
                return false;
            }
        });
        etCarbohydrate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etCarbohydrate);
                etCarbohydrate.requestFocus();
                return false;
            }
        });
        etCalorie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.hideKeyboard();
                keyboardUtil.attachTo(etCalorie);
                etCalorie.requestFocus();
                return false;
            }
        });

        // Fat, protein and carbohydrate allow 2 integer digits and 1 decimal, up to 99.9. Calorie
        // allows 3 integer digits, up to 999.9.
        etFat.addTextChangedListener(new DecimalWatcher(2,1));
        etProtein.addTextChangedListener(new DecimalWatcher(2,1));
        etCarbohydrate.addTextChangedListener(new DecimalWatcher(2,1));
        etCalorie.addTextChangedListener(new DecimalWatcher(3,1));
    }

    /*
    * 限制小数输入位数
    * */
    public  class DecimalWatcher implements TextWatcher {

        //限制整数位数
        private int maxIntegerLength;
        //限制小数位数
        private int maxDecimalLength;

        //构造器，构造时传入长度限制
        public DecimalWatcher(int maxIntegerLength, int maxDecimalLength) {
            super();
            // Passing -1 for either limit turns that limit's check off.
            this.maxIntegerLength = maxIntegerLength;
            this.maxDecimalLength = maxDecimalLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the Editable is changed inside afterTextChanged, Android calls the watchers
            // again with the new text. formatInput therefore makes one correction per pass and
            // returns, and the later calls finish the job.
            formatInput(s);
        }


        private void formatInput(Editable text) {

            String inputText = text.toString();

            // The separator follows CountryManager: "." when isNumberDot is true, otherwise ",".
            // An index of -1 means no separator has been typed yet.
            int seperatorIndex = inputText.indexOf(CountryManager.getInstance().isNumberDot() ? "." : ",");

            // 根据小数点的位置为起点，实现输入框内容的增删及位数限制
            if (seperatorIndex == 0) {
                // 当输入的第一个字符为"." 或 ","时，自动在前面补"0"
                text.insert(0, "0");
                // Typing "." alone gives "0."; the insert comes back through the watcher, which
                // finds nothing more to fix.
                return;
            } else if (inputText.contains(String.format("%s%s", (CountryManager.getInstance().isNumberDot() ? "." : ","), ((CountryManager.getInstance().isNumberDot() ? "." : ","))))) {
                // 当输入多个小数点(逗号)时，只保留第一个小数点(逗号)，后面的删掉
                text.delete(seperatorIndex, seperatorIndex + 1);
                // This catches two separators side by side: "1.." loses the separator at index 1
                // and becomes "1.".
                return;
            } else if (inputText.equals("00")) {
                // 当整数部分为双“0”时，保留一个0，后面的0删除掉
                text.delete(1, 2);
                // "00" becomes "0".
                return;
            } else if (inputText.startsWith("0") && inputText.length() > 1
                    && (seperatorIndex == -1 || seperatorIndex > 1)) {
                // 当整数部分为 0加其他数字的组合时，根据输入法特点，自动将第一个0删除
                text.delete(0, 1);
                // A leading zero followed by another digit is dropped, so "05" becomes "5". "0.5"
                // is left alone because its separator sits at index 1.
                return;
            } else if (seperatorIndex < 0 && maxIntegerLength == -1) {
                // 当无小数点，且不限制整数长度时，直接跳出，不做处理
                return;
            }else if (seperatorIndex < 0 && maxIntegerLength != -1) {
                //当无小数点，且限制整数长度时，根据限制长度，实现删减
                if (inputText.length() > maxIntegerLength) {
                    // With no separator, the character at index maxIntegerLength is removed: with
                    // a limit of 2, "123" becomes "12".
                    text.delete(maxIntegerLength, maxIntegerLength + 1);
                }
                return;
            } else if (seperatorIndex > maxIntegerLength && maxIntegerLength != -1) {
                //当有小数点 且限制整数长度时，根据限制长度，实现删减
                text.delete(maxIntegerLength, maxIntegerLength + 1);
                // The separator sits past the allowed integer digits, so the digit at index
                // maxIntegerLength goes: with a limit of 2, "123.4" becomes "12.4". A separator at
                // exactly index 2, as in "12.4", passes.
                return;
            }

            //针对有小数点且需要限制小数位的 根据小数位的限制长度，实现相应位数的保留，并跳出
            if (inputText.length() - seperatorIndex - 1 > maxDecimalLength && maxDecimalLength != -1) {
                // Reached only when a separator is present, because both no-separator branches
                // return. The number of decimals is length - index - 1. With one decimal allowed,
                // "1.25" gives 4 - 1 - 1 = 2, so index 3 is removed and "1.2" remains.
                text.delete(maxDecimalLength + seperatorIndex + 1, seperatorIndex + maxDecimalLength + 2);
            }
            return;
        }
    }

    @Override
    protected RecipeFoodEditPresenter loadPresenter() {
        return new RecipeFoodEditPresenter();
    }


    @Override
    @OnClick({ R.id.tvSubmit })
    public void onClick(View view) {
        // In edit mode the same food object is reused, so its foodId survives into the presenter
        // call. Each numeric field is parsed with PriceUtils.formatToDouble.
        if (view.getId() == R.id.tvSubmit) {
            if(food == null){
                food = new RecipeFoodObject();
            }
            food.foodName = etName.getText().toString().trim();
            food.setCalorie( PriceUtils.formatToDouble(etCalorie.getText().toString()));
            food.setCarbohydrate( PriceUtils.formatToDouble(etCarbohydrate.getText().toString().trim()));
            food.setFat(PriceUtils.formatToDouble(etFat.getText().toString().trim()));
            food.setProtein(PriceUtils.formatToDouble(etProtein.getText().toString().trim()));
            // An empty foodId means the entry has not been stored yet, so it is added; otherwise
            // the entry with that id is updated.
            if(TextUtils.isEmpty(food.foodId)){
                mPresenter.addFood(food);
            }
            else{
                mPresenter.updateFood(food);
            }

        }
    }

    @Override
    protected void otherViewClick(View view) {

    }



    /**
     * Stays null until initData loads an entry in edit mode or onClick creates one. Both methods
     * share it so that the foodId carries over.
     */
    RecipeFoodObject food;

    @Override
    public void onEditSuccess() {
        // View callback from the RecipeFoodEditContact contract. RESULT_OK is what
        // RecipeFoodEditListActivity checks before it reloads its list.
        ToastUtils.show(mContext, R.string.tips_success );
        setResult(RESULT_OK);
        finish();
    }
}
