/*
 * Loads the device's contacts on a background thread, groups them by the first character that
 * StringHelper.getHeadChar gives for each name, and passes the map through a Handler to the main
 * thread. There the list adapter, the search adapter and the letter index are built. Selection,
 * search, section lookup and submit all read contactAdapter, so they work only after
 * showContactList has built it from a non-empty map. submitContacts turns the adapter's selection
 * into ContactToOrder items and returns them to the view in an Intent.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ContactContract.ContactPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ContactContract.ContactView;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.GetPermissionUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.StringHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListPresenter implements ContactLvAdapter.OnSelectChangeListener, ContactPresenter {
    private ContactView view;
    private Context context;
    private ContactLvAdapter contactAdapter;
    private SearchContactLvAdapter searchAdapter;
    /**
     * Created in the constructor without a Looper argument, so it delivers on the thread that
     * built the presenter; that thread needs a Looper for the loaded contacts to arrive.
     */
    private ContactListHandler handler;
    /**
     * One list reused by every getSelectedContacts call, which clears and refills it.
     */
    private List<ContactToOrder> selectedContacts;
    /**
     * Not read here except to pass it to ContactLvAdapter.
     */
    private String type;
    public ContactListPresenter(ContactView view, Context context, String type){
        this.view=view;
        this.context=context;
        selectedContacts = new ArrayList<>();
        handler=new ContactListHandler(this);
        this.type = type;
    }

    @Override
    public void loadContacts() {
        Thread thread=new Thread(new Runnable() {
            // Filled only on the worker thread and then handed over whole in the message, keyed by
            // head character.
            Map<String, List<ContactFromAddresslistEntity>>data = new HashMap<>();
            @Override
            public void run() {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                ContentResolver cr = XfxApplication.getInstance().getContext().getContentResolver();
                // Without READ_CONTACTS the cursor is null, the loop is skipped and an empty map
                // is sent, which showContactList treats as no permission.
                Cursor cursor = GetPermissionUtils.isHavePermisson(Manifest.permission.READ_CONTACTS) ? cr.query(uri, null, null, null, null) : null;

                while(cursor!=null && cursor.moveToNext()){

                    ContactFromAddresslistEntity entity = new ContactFromAddresslistEntity();
                    entity.setChecked(false);
                    //获取联系人id
                    String id=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //获取联系人名字
                    String name=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    entity.setName(name);


                    //获取多个电话号码

                    Cursor phones=cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "+ id,
                            null,
                            null);
                    // Each number overwrites the last, so a contact with two numbers keeps only
                    // the second; a contact with none keeps whatever phone the new entity starts
                    // with.
                    while (phones.moveToNext()){
                        String number=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        entity.setPhone(number);
                    }

                    phones.close();
                    // groupEntity drops contacts with a null name, so they never reach the
                    // adapter.
                    groupEntity(entity);

                 }
                 if (cursor != null) {
                    cursor.close();
                 }



                Message msg = new Message();
                // handleMessage acts only on what == 1.
                msg.what = 1;
                msg.obj = data;
                handler.sendMessage(msg);
            }

            private void groupEntity(ContactFromAddresslistEntity entry){

                if (entry == null||entry.getName() == null) {
                    return;
                }
                String letter= StringHelper.getHeadChar(entry.getName());

                //构建字典
                if (data != null) {
                    // The first contact for a letter creates its list; later ones append, keeping
                    // the contacts cursor's order.
                    if(data.get(letter)==null){

                        List<ContactFromAddresslistEntity> groupContacts=new ArrayList<>();
                        data.put(letter,groupContacts);
                    }
                    data.get(letter).add(entry);
                }

            }
        });
        thread.start();
    }
    @Override
    public void onSelectChanged(boolean hasSelect) {
        view.setConfirmColor(hasSelect);
    }
    @Override
    public void setSelectAll(boolean checked) {
        // Like the other adapter calls here, this needs showContactList to have created
        // contactAdapter first.
        contactAdapter.updateSelection(checked,true,null);
    }
    @Override
    public String getSectionAt(int sectionIndex) {
        return contactAdapter.getSection(sectionIndex);
    }
    @Override
    public int findPosition(String section) {
        // A section missing from the map scrolls to position 0.
        Integer position= contactAdapter.getLetterIndexMap().get(section);
        return position != null?position:0;

    }
    @Override
    public void search(String queryKey) {
        // The search adapter gets the current selection first, so matches show the same check
        // state as the full list.
        searchAdapter.setSelectedEntities(contactAdapter.getSelectedList());
        view.setSearchAdapter(searchAdapter);
        List<ContactFromAddresslistEntity> datas = contactAdapter.getAllContacts();
        List<ContactFromAddresslistEntity> searchRes=new ArrayList<>();
        if(datas.size()>0){
            int size=datas.size();
            for (int i = 0; i <size ; i++) {
                // Matching is a plain, case-sensitive substring test on the name; when the full
                // list is empty replaceItems is not called and the search adapter keeps its
                // earlier items.
                if(datas.get(i).getName().contains(queryKey)){
                    searchRes.add(datas.get(i));
                }
            }
            searchAdapter.replaceItems(searchRes);
        }
    }
    @Override
    public void clearSearch() {
        // Swaps the full-list adapter back in; searchAdapter keeps its items until the next
        // search.
        view.setAdapter(contactAdapter);
    }
    public String[] getLetters() {
        List<String> lets=contactAdapter.getLetters();
        if(lets!=null&&lets.size()>0){
            return lets.toArray(new String[lets.size()]);
        }
        // With no letters the index bar still gets a one-element array holding an empty string.
        return new String[]{""};
    }
    @Override
    public List<ContactToOrder> getSelectedContacts() {
        List<ContactFromAddresslistEntity> tempList = contactAdapter.getSelectedList();
        selectedContacts.clear();
        int tempSize = tempList.size();

        for (int i = 0; i < tempSize; i++) {
            ContactToOrder addOrder = new ContactToOrder();
            addOrder.setName(tempList.get(i).getName());
            addOrder.setMobile(tempList.get(i).getPhone());
            selectedContacts.add(addOrder);
        }
        return selectedContacts;
    }
    @Override
    public void submitContacts() {
        // Called for its side effect of refilling selectedContacts from the adapter.
        getSelectedContacts();
        Intent intent = new Intent();
        // The list is an ArrayList, so the cast lets it travel as a Serializable extra under
        // "contact".
        intent.putExtra("contact", (Serializable) selectedContacts);
        view.finishWithResult(intent);
    }
    private void showContactList(Map<String, List<ContactFromAddresslistEntity>> data) {
        // An empty map means either no permission or no contact with a name, and both show the
        // no-permission state.
        if(data.size()==0){
            view.showNoPermission();
            view.finishLoading();
        }else{
            contactAdapter = new ContactLvAdapter(context, data, type);
            searchAdapter=new SearchContactLvAdapter(context);
            view.setAdapter(contactAdapter);
            // The adapter reports selection changes back through onSelectChanged, which recolors
            // the confirm button.
            contactAdapter.setSelectListener(this);
            view.showLetters(getLetters());
            view.showIndexBar();
            view.finishLoading();
        }


    }
    /**
     * Static and holding only a weak reference, so a message still queued does not keep the
     * presenter alive; if it has been collected the loaded map is dropped.
     */
    public static  class ContactListHandler extends Handler{

        private final WeakReference<ContactListPresenter> ref;
        public ContactListHandler(ContactListPresenter presenter){
             ref = new WeakReference<>(presenter);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                if (ref.get() != null)
                    ref.get().showContactList((Map<String, List<ContactFromAddresslistEntity>>) msg.obj);
            }
        }
    }
}
