/*
 * ListView adapter for contact search results, where each row shows a contact's name and a
 * checkbox that mirrors the entity's checked flag. A tap updates that flag and passes on to
 * onItemChecked, which keeps a caller-supplied selection list in step, matching contacts by phone
 * number. That list has to be handed in through setSelectedEntities first, because with none set,
 * taps change only the entities' flags.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.List;

public class SearchContactLvAdapter extends MBaseAdapter<ContactFromAddresslistEntity> {

    /**
     * Held by reference, not copied, so adds and removes here change the caller's list.
     */
    private List<ContactFromAddresslistEntity> selectedEntities;

    public SearchContactLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_lv_contact, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip inflation and view lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(items.get(position).getName());
        viewHolder.cbSelect.setChecked(items.get(position).isChecked());
        // A new listener is set on every call, replacing the one a recycled row carried, so a tap
        // always acts on this row's current position.
        viewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself before onClick runs, so isChecked already gives the
                // new state.
                boolean checked = viewHolder.cbSelect.isChecked();
                if (checked) {
                    items.get(position).setChecked(true);
                } else {
                    items.get(position).setChecked(false);
                }
                onItemChecked(checked, items.get(position));
            }
        });
        return convertView;
    }

    public void setSelectedEntities(List<ContactFromAddresslistEntity> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    static class ViewHolder {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Scans for an entry with the same phone: unchecking removes it and checking leaves it alone,
     * so no duplicate is added. With no match, checking appends the item. Example: list holds A
     * (phone 123); checking B (456) appends B, then unchecking A removes index 0.
     */
    public void onItemChecked(boolean checked, ContactFromAddresslistEntity item) {
        if (selectedEntities != null && selectedEntities.size() > 0) {
            L.d("--搜索选中的联系人后长度" + selectedEntities.size());
            for (int i = 0, size = selectedEntities.size(); i < size; i++) {
                if (selectedEntities.get(i).getPhone().equals(item.getPhone())) {
                    if (!checked) {
                        selectedEntities.remove(i);
                        return;
                    }
                    return;
                }
            }
            if (checked) {
                selectedEntities.add(item);
            }
        } else if (selectedEntities != null && selectedEntities.size() == 0) {
            if (checked) {
                selectedEntities.add(item);
            }
        }
    }

    public interface SelectionListener {
        void onSelected(ContactFromAddresslistEntity item);
    }
}
