/*
 * Shows a user's bank cards followed by one extra trailing row for adding a card. getItemViewType
 * gives the position equal to cards.size() TYPE_ADD and every earlier position TYPE_CARD, and
 * getCount reports one more than the list size to make room for it. Clicks on any row, and long
 * clicks on card rows, are passed with the row position to the one BankCardListener set through
 * setListener. The listener tells the add row apart by its position.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.YLBankAccount;

public class BankCardAdapter extends BaseAdapter {

    private ArrayList<YLBankAccount> cards = null;
    private Context context;
    public static final int TYPE_ADD = 0, TYPE_CARD = 1;
    private BankCardListener listener;

    public BankCardAdapter(Context context, ArrayList<YLBankAccount> list) {
        this.context = context;
        this.cards = list;
    }

    public void setCards(ArrayList<YLBankAccount> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Reads cards directly, so the list must not be null; an empty list still yields the
        // single add row.
        return cards.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with 2 cards, positions 0 and 1 are TYPE_CARD and position 2 is TYPE_ADD.
        return position == cards.size() ? TYPE_ADD : TYPE_CARD;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BankCardHolder holder;
        switch (getItemViewType(position)) {
            case TYPE_ADD:
                // The add row is inflated anew on every call and convertView is ignored for it.
                view = LayoutInflater.from(context).inflate(R.layout.item_bank_card, null);

                break;
            case TYPE_CARD:
                if (view == null) {
                    holder = new BankCardHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_bank_card_have, null);
                    holder.cardNameLeft = view.findViewById(R.id.card_name_letf);
                    holder.cardName = view.findViewById(R.id.card_name);
                    holder.cardContent = view.findViewById(R.id.card_content);
                    view.setTag(holder);
                } else {
                    holder = (BankCardHolder) view.getTag();

                }
                YLBankAccount account = cards.get(position);
                // Only a bankCardType of exactly "CREDIT" is labelled credit card ("信用卡"); any
                // other value, null included, shows debit card ("借记卡").
                holder.cardNameLeft.setText("CREDIT".equals(account.bankCardType) ? "信用卡" : "借记卡");
                holder.cardName.setText(account.bankName);
                holder.cardContent.setText(account.bankCardNo);
                // The listener is set again on every bind, so the position it captures matches the
                // row's current data after recycling. Returning true consumes the long press, so
                // the click listener below does not also fire for it.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onCardLongClick(position);
                        }
                        return true;
                    }
                });

                break;
        }
        // Set for both row types; for the add row the listener receives a position equal to
        // cards.size().
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(position);
                }
            }
        });
        return view;
    }

    static final class BankCardHolder {
        TextView cardNameLeft;
        TextView cardName;
        TextView cardContent;
    }

    public static interface BankCardListener {
        void onCardLongClick(int position);
        void onCardClick(int position);
    }
}
