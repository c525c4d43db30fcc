/*
 * Shows contacts grouped under sorted first-letter headers in one ListView with two row types, and
 * tracks which contacts are checked. The constructor sorts the map's keys, and initItems flattens
 * them into per-position lookups (row type, letter index, index within that letter), which
 * getCount, getItem, getView and getSection all read. Clicking a contact row toggles its check box
 * and calls updateSelection, which keeps selectedList and the entities' checked flags in step,
 * clears the others in single mode, and tells the listener whether anything is selected.
 * getLetterIndexMap gives each letter's header position, so a caller can jump to a section.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表的Adapter
 */
public class ContactLvAdapter extends BaseAdapter {
    /**
     * Row types returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1,
     * because the list uses them to choose which recycled view to hand back.
     */
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_CONTACT = 1;

    private Context context;
    /**
     * Contacts keyed by first letter; every key must map to a non-null list, because initItems and
     * updateSelection call size() on each value.
     */
    private Map<String, List<ContactFromAddresslistEntity>> contactMap;
    private OnSelectChangeListener selectListener;
    /**
     * Maps a flat row position to TYPE_LETTER or TYPE_CONTACT.
     */
    private SparseIntArray itemTypes;
    /**
     * Total number of rows, one header per letter plus every contact, set by initItems.
     */
    private int count;
    /**
     * The map's keys in natural String order; letterPositions holds indexes into this list.
     */
    private List<String> letters;
    /**
     * Position to index in letters, filled for header rows and contact rows alike.
     */
    private SparseIntArray letterPositions;
    /**
     * Position to index within that letter's contact list; only contact rows have an entry, and
     * SparseIntArray.get returns 0 for the others.
     */
    private SparseIntArray contactPositions;
    /**
     * Contacts currently chosen, in the order they were added; getSelectedList returns this same
     * list.
     */
    private List<ContactFromAddresslistEntity> selectedList;
    /**
     * Every contact in sorted letter order, used to fill selectedList on select all.
     */
    private List<ContactFromAddresslistEntity> allContacts;
    private String selectMode;// 选择模式：single为单选，其他为多选
    /**
     * Created from this adapter's context, so rows inflate with the current screen's theme.
     */
    protected LayoutInflater inflater;
    /**
     * Letter to the position of its header row.
     */
    private Map<String, Integer> letterIndexMap;

    public void setSelectListener(OnSelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    public ContactLvAdapter(Context context, Map<String, List<ContactFromAddresslistEntity>> contactMap, String selectMode) {
        this.context = context;
        this.contactMap = contactMap;
        this.selectMode = selectMode;
        letters = new ArrayList<>();
        // The keys are copied and sorted before initItems runs, because initItems assigns
        // positions in the order of letters.
        letters.addAll(contactMap.keySet());

        Collections.sort(letters);
        itemTypes = new SparseIntArray();
        letterPositions = new SparseIntArray();
        contactPositions = new SparseIntArray();
        selectedList = new ArrayList<>();
        letterIndexMap = new HashMap<>();
        allContacts = new ArrayList<>();
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        initItems();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no entry reads as 0, which is TYPE_LETTER.
        return itemTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Header rows return the letter String, and contact rows return the
        // ContactFromAddresslistEntity, found first by letter and then by index within that
        // letter.
        switch (itemTypes.get(position)) {
            case TYPE_LETTER:
                return letters.get(letterPositions.get(position));
            case TYPE_CONTACT:
                return contactMap.get(letters.get(letterPositions.get(position))).get(contactPositions.get(position));
            default:
                return null;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Both indexes are read here and kept final, so the click listener created below can find
        // this row's contact later.
        final int letterPosition = letterPositions.get(position);
        final int contactPosition = contactPositions.get(position);
        final ViewHolderContact holder;
        switch (viewType) {
            case TYPE_LETTER:
                ViewHolderLetter letterHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lv_contactletter, parent, false);
                    letterHolder = new ViewHolderLetter(convertView);
                    convertView.setTag(letterHolder);
                } else {
                    letterHolder = (ViewHolderLetter) convertView.getTag();
                }
                letterHolder.tvFirstletter.setText(letters.get(letterPosition));
                break;
            case TYPE_CONTACT:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lv_contact,
                            parent, false);
                    holder = new ViewHolderContact(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderContact) convertView.getTag();
                }
                holder.tvName.setText(contactMap.get(letters.get(letterPosition)).get(contactPosition).getName());
                holder.cbSelect.setChecked(contactMap.get(letters.get(letterPosition)).get(contactPosition).isChecked());
                // A new listener replaces the old one each time the row is bound, so a recycled
                // row acts on the contact it shows now.
                holder.rlCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelected is the state after the toggle; it is read before setChecked
                        // flips the box.
                        boolean isSelected = !holder.cbSelect.isChecked();
                        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
                        // updateSelection runs before this entity's own flag is set. In single
                        // mode its loop clears every flag, this one included, and the branch below
                        // then marks the chosen contact as checked again.
                        updateSelection(isSelected, false, contactMap.get(letters.get(letterPosition)).get(contactPosition));
                        if (isSelected) {
                            contactMap.get(letters.get(letterPosition)).get(contactPosition).setChecked(true);
                        } else {
                            contactMap.get(letters.get(letterPosition)).get(contactPosition).setChecked(false);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Example: letters [A, B], where A has two contacts and B has one, gives position 0 = header
     * A, 1 and 2 = A's contacts 0 and 1, 3 = header B, 4 = B's contact 0; count = 5 and
     * letterIndexMap = {A=0, B=3}.
     */
    private void initItems() {
        count = 0;
        int length = letters.size();
        int itemIndex = 0;
        for (int letterIndex = 0; letterIndex < length; letterIndex++) {
            itemTypes.put(itemIndex, TYPE_LETTER);
            letterIndexMap.put(letters.get(letterIndex), itemIndex);
            letterPositions.put(itemIndex, letterIndex);
            itemIndex++;
            count++;
            List<ContactFromAddresslistEntity> contacts = contactMap.get(letters.get(letterIndex));
            int contactCount = contacts.size();
            count += contactCount;
            // allContacts is built in the same letter order as the rows.
            allContacts.addAll(contacts);
            for (int contactIndex = 0; contactIndex < contactCount; contactIndex++) {
                itemTypes.put(itemIndex, TYPE_CONTACT);
                letterPositions.put(itemIndex, letterIndex);
                contactPositions.put(itemIndex, contactIndex);
                itemIndex++;
            }
        }
    }

    /**
     * 更新选中的联系人
     *
     * @param checked     选中还是取消选中
     * @param isSelectAll 是否全选
     */
    public void updateSelection(boolean checked, boolean isSelectAll, ContactFromAddresslistEntity entity) {
        // Select all rebuilds selectedList from scratch: every entity's flag is set to checked,
        // and the list becomes all contacts or stays empty.
        if (isSelectAll) {
            selectedList.clear();
            int length = letters.size();
            for (int letterIndex = 0; letterIndex < length; letterIndex++) {
                List<ContactFromAddresslistEntity> contacts = contactMap.get(letters.get(letterIndex));
                int contactCount = contacts.size();
                for (int j = 0; j < contactCount; j++) {
                    contacts.get(j).setChecked(checked);
                }
            }
            if (checked) {
                selectedList.addAll(allContacts);
            }
            // Visible rows are redrawn so that their check boxes follow the new flags.
            notifyDataSetChanged();
        } else {
            // Any selectMode other than the exact string "single", null included, means multiple
            // choice. In single mode the list is emptied and every flag is cleared before entity
            // is added, so afterwards selectedList holds only entity.
            if (checked) {
                // 选中状态
                if (selectMode != null && selectMode.equals("single")) {
                    // 单选，先清除所有项的选中状态
                    selectedList.clear();
                    int length = letters.size();
                    for (int letterIndex = 0; letterIndex < length; letterIndex++) {
                        List<ContactFromAddresslistEntity> contacts = contactMap.get(letters.get(letterIndex));
                        int contactCount = contacts.size();
                        for (int j = 0; j < contactCount; j++) {
                            contacts.get(j).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
                selectedList.add(entity);
            } else {
                // 取消选中状态
                selectedList.remove(entity);
            }
        }

        // The listener learns only whether the list is empty, not which contact changed, and it is
        // called on every update, even when emptiness stays the same.
        if (selectListener != null) {
            if (selectedList.size() == 0) {
                selectListener.onSelectChanged(false);
            } else {
                selectListener.onSelectChanged(true);
            }
        }
        L.d("--选中的联系人长度" + selectedList.size());
    }

    public interface OnSelectChangeListener {
        public void onSelectChanged(boolean hasSelect);
    }

    /**
     * Returns the field itself, so callers see later changes and can change it too.
     */
    public List<ContactFromAddresslistEntity> getSelectedList() {
        return selectedList;
    }

    public List<ContactFromAddresslistEntity> getAllContacts() {
        return allContacts;
    }

    public List<String> getLetters() {
        return letters;
    }

    /**
     * Returns the letter of the section that a position belongs to, for header and contact rows
     * alike, or an empty string when there are no letters; a position with no entry reads index 0,
     * the first letter.
     */
    public String getSection(int position) {
        if (letters.size() > 0 && letterPositions.size() > 0) {
            return letters.get(letterPositions.get(position));
        } else {
            return "";
        }
    }

    public Map<String, Integer> getLetterIndexMap() {
        return letterIndexMap;
    }

    /**
     * Holder for a section header row, bound by ButterKnife from item_lv_contactletter.
     */
    class ViewHolderLetter {
        @Bind(R.id.tv_firstletter)
        TextView tvFirstletter;

        ViewHolderLetter(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a contact row; rlCheck is the touch target that toggles cbSelect.
     */
    class ViewHolderContact {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rl_check)
        RelativeLayout rlCheck;

        ViewHolderContact(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
