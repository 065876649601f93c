/*
 * Shows a list of pay entries in a RecyclerView, either as read-only rows or, when editable, as
 * editable rows followed by one extra bottom row with class tags, remark, per-currency totals and
 * submit buttons. getItemCount and getItemViewType together decide the rows from payInfos and the
 * editable flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Edits and taps are not applied here. Each change goes to the single OnItemClickListener as a
 * PayInfoObject (often a fresh one carrying just the changed field, or null) plus the view that
 * fired, so the caller tells events apart by that view and must update payInfos or payObject and
 * refresh the list itself.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.PayInfoObject;
import com.rallato.hibaby.bean.PayObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types: typeItem is used only when the list is not editable, the other two only when
     * it is.
     */
    private final int typeItem = 1;
    private final int typeEdit = 2;
    private final int typeEditBottom = 3;
    /**
     * The backing list is held by reference. Positions 0 to size-1 map to its entries and, when
     * editable, position size is the bottom row.
     */
    private final List<PayInfoObject> payInfos;
    /**
     * Source of the bottom row's classes, remark, totals and template button. Until it is set, the
     * bottom row's inputs are not filled and its remark and submit listeners are not attached.
     */
    private PayObject payObject;
    private boolean editable;
    /**
     * Bottom-row position at which the add-entry control is hidden, which caps editable entries at
     * this count.
     */
    private int maxItemCount = 10;
    private OnItemClickListener<PayInfoObject> onItemClickListener;
    /**
     * Created on the first bottom-row bind and reused afterwards. Its contents are replaced from
     * payObject.classes on each bind while payObject is set.
     */
    private ArrayList<ClassObject> classObjects;
    private ClassTagAdapter classTagAdapter;

    public PayAdapter(List<PayInfoObject> payInfos, boolean editable) {
        this.payInfos = payInfos;
        this.editable = editable;

    }

    public void setPayObject(PayObject payObject) {
        this.payObject = payObject;
        // payInfos.size() is the bottom row's position in editable mode, so only that row is
        // rebound. In read-only mode it is one past the last row.
        notifyItemChanged(payInfos.size());
    }

    public void setOnItemClickListener(OnItemClickListener<PayInfoObject> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeEdit) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_edit, parent, false);
            return new EditViewHolder(view);
        } else if (viewType == typeEditBottom) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_edit_bottom, parent, false);
            return new EditBottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (editable) {
            // With 3 entries, positions 0 to 2 give typeEdit and position 3 gives typeEditBottom.
            // A null list makes every position the bottom row, matching getItemCount's count of 1.
            return payInfos != null && payInfos.size() != position ? typeEdit : typeEditBottom;
        } else {
            return typeItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        // This is null for the bottom row, whose position is one past the list, so the listeners
        // there receive a null item.
        PayInfoObject payInfoObject = payInfos != null && payInfos.size() > position ? payInfos.get(position) : null;
        if (getItemViewType(position) == typeEdit) {
            EditViewHolder holder = (EditViewHolder) h;

            // A delete tap passes the entry and ivPayDelete to the listener, which does the actual
            // removal from payInfos.
            holder.ivPayDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(payInfoObject, v, position);
                    }
                }
            });

            //防止触发两次以上TextWatcher的afterTextChanged
            if (holder.etType.getTag() instanceof TextWatcher) {
                // Removing the watcher left by this holder's previous bind before setText keeps
                // the programmatic text from being reported as an edit of the old position.
                holder.etType.removeTextChangedListener((TextWatcher) holder.etType.getTag());
            }
            holder.etType.setText(payInfoObject.payItem);
            TextWatcher typeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        // A new object carrying only payItem is sent with etType as the view, so
                        // the listener copies the text into its own entry at this position.
                        PayInfoObject payInfoObject = new PayInfoObject();
                        payInfoObject.payItem = holder.etType.getText().toString();
                        onItemClickListener.onItemClick(payInfoObject, holder.etType, position);
                    }
                }
            };
            holder.etType.addTextChangedListener(typeWatcher);
            // The watcher is kept in the view's tag so the next bind of this holder can find and
            // remove it.
            holder.etType.setTag(typeWatcher);

            //防止触发两次以上TextWatcher的afterTextChanged
            if (holder.etPrice.getTag() instanceof TextWatcher) {
                holder.etPrice.removeTextChangedListener((TextWatcher) holder.etPrice.getTag());
            }
            // A new entry with price 0 shows an empty field instead of a formatted zero.
            holder.etPrice.setText(payInfoObject.price == 0 && payInfoObject.isNew ? "" : PriceUtils.format(payInfoObject.price));
            TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onItemClickListener != null) {
                        // Dots are stripped before parsing, so typing 12.50 sends 1250 and typing
                        // 12 sends 12. An empty field sends 0.
                        String priceStr = holder.etPrice.getText().toString().replace(".", "");
                        PayInfoObject payInfoObject = new PayInfoObject();
                        payInfoObject.price = Double.parseDouble(TextUtils.isEmpty(priceStr) ? "0" : priceStr);
                        onItemClickListener.onItemClick(payInfoObject, holder.etPrice, position);
                    }
                }
            };
            holder.etPrice.addTextChangedListener(priceWatcher);
            holder.etPrice.setTag(priceWatcher);
        } else if (getItemViewType(position) == typeEditBottom) {
            EditBottomViewHolder holder = (EditBottomViewHolder) h;
            // With maxItemCount 10, the bottom row sits at position 10 once there are 10 entries,
            // so the add control is hidden; at 9 entries it is still shown.
            holder.layoutAdd.setVisibility(position >= maxItemCount ? View.GONE : View.VISIBLE);
            holder.layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(payInfoObject, v, position);
                    }
                }
            });
            // The tag adapter and its list are built once and shared by every later bind, so the
            // same adapter instance is set on whichever holder shows the bottom row.
            if (classObjects == null) {
                classObjects = new ArrayList<>();
                classTagAdapter = new ClassTagAdapter(classObjects);
                classTagAdapter.setEditable(true);
                classTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, View v, int position) {
                        onClassTagClick((ClassObject) item, v, position);
                    }

                    public void onClassTagClick(final ClassObject t, View view, final int position) {
                        // Taps are told apart by view id. ivAdd is reported with flClass as the
                        // view and ivDelete with the tapped view, both with a null item and the
                        // tag's own position; other ids are ignored.
                        switch (view.getId()) {
                            case R.id.ivAdd:
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(null, holder.flClass, position);
                                }
                                break;
                            case R.id.ivDelete:
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(null, view, position);
                                }
                                break;
                        }
                    }
                });
            }
            holder.flClass.setAdapter(classTagAdapter);
            if (payObject != null) {
                // The shared list is emptied and refilled from payObject.classes, then the tag
                // layout is told to redraw. Null classes leave it empty.
                classObjects.clear();
                if (payObject.classes != null)
                    classObjects.addAll(payObject.classes);

                classTagAdapter.notifyDataChanged();

                holder.etContent.setText(payObject.remark);

                // Prices and discounts are summed per currencyName, and each currency becomes one
                // line. For example, entries (100, CNY), (50, CNY) and (20, USD) give a formatted
                // 150 CNY and a formatted 20 USD on two lines, and the discounted text does the
                // same with the discount field.
                Map<String, Double> totalMap = new HashMap<>(), discountMap = new HashMap<>();

                if (payObject.payList != null) {
                    for (PayInfoObject d : payObject.payList) {
                        // The lookup comes before put so the first entry of a currency starts from
                        // 0. An entry with a null currencyName is summed under the null key, which
                        // HashMap allows.
                        double total = totalMap.containsKey(d.currencyName) ? totalMap.get(d.currencyName) : 0d;
                        double discount = discountMap.containsKey(d.currencyName) ? discountMap.get(d.currencyName) : 0d;
                        total += d.price;
                        discount += d.discount;
                        totalMap.put(d.currencyName, total);
                        discountMap.put(d.currencyName, discount);
                    }
                    String totalPrice = "", discountTotalPrice = "";
                    Iterator<Map.Entry<String, Double>> iterator;
                    // Lines follow HashMap iteration order, so the order of currencies is not
                    // fixed, and the two totals texts may list currencies in different orders.
                    for (iterator = totalMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, Double> e = iterator.next();
                        String currencyName = e.getKey();
                        totalPrice += String.format("\n%s %s", PriceUtils.format(e.getValue()), currencyName);
                    }
                    for (iterator = discountMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, Double> e = iterator.next();
                        String currencyName = e.getKey();
                        discountTotalPrice += String.format("\n%s %s", PriceUtils.format(e.getValue()), currencyName);
                    }

                    // Every line starts with a newline, so dropping the first one leaves newlines
                    // only between currencies. An empty payList leaves both texts empty.
                    holder.tvTotalPrice.setText(totalPrice.replaceFirst("\n", ""));
                    holder.tvAfterDiscountTotalPrice.setText(discountTotalPrice.replaceFirst("\n", ""));
                    holder.etContent.setText(payObject.remark);

                    // The save-as-template button shows only while payObject has no id.
                    holder.tvSubmitAsTemplate.setVisibility(TextUtils.isEmpty(payObject.id) ? View.VISIBLE : View.GONE);
                }
                // This uses the same watcher swap as the entry fields. The remark watcher sends a
                // new object carrying only remark, with etContent as the view.
                if (holder.etContent.getTag() instanceof TextWatcher) {
                    holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
                }
                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (onItemClickListener != null) {
                            PayInfoObject payInfoObject = new PayInfoObject();
                            payInfoObject.remark = holder.etContent.getText().toString();
                            onItemClickListener.onItemClick(payInfoObject, holder.etContent, position);
                        }
                    }
                };
                holder.etContent.addTextChangedListener(remarkWatcher);
                holder.etContent.setTag(remarkWatcher);
                // Both buttons send a null item, and the listener tells them apart by the view.
                holder.tvSubmitAsTemplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, v, position);
                        }
                    }
                });
                holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, v, position);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == typeItem) {
            ViewHolder holder = (ViewHolder) h;
            // Read-only rows show payItem, then the formatted price followed by a space and the
            // currency name.
            holder.tvPayType.setText(payInfoObject.payItem);
            holder.tvPrice.setText(PriceUtils.format(payInfoObject.price) + " " + payInfoObject.currencyName);
        }

    }

    @Override
    public int getItemCount() {
        if (editable) {
            // The extra 1 is the bottom row, so an empty or null list still shows it.
            return 1 + (payInfos != null ? payInfos.size() : 0);
        } else {
            return payInfos == null ? 0 : payInfos.size();
        }
    }

    /**
     * Read-only row holder. ButterKnife fills its fields in the constructor through the matching
     * _ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPayType)
        TextView tvPayType;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Editable entry row holder. Its two EditTexts keep their current watchers in the view tag
     * between binds.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etType)
        EditText etType;
        @BindView(R.id.etPrice)
        EditText etPrice;

        @BindView(R.id.ivPayDelete)
        ImageView ivPayDelete;

        public EditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Bottom row holder. Its etContent keeps its current watcher in the view tag between binds.
     */
    public class EditBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutAdd)
        ViewGroup layoutAdd;
        @BindView(R.id.flClass)
        TagFlowLayout flClass;
        @BindView(R.id.tvSubmitAsTemplate)
        TextView tvSubmitAsTemplate;
        @BindView(R.id.tvSubmit)
        TextView tvSubmit;
        @BindView(R.id.etContent)
        EditText etContent;
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.tvAfterDiscountTotalPrice)
        TextView tvAfterDiscountTotalPrice;

        public EditBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
