// Stand-in for PowerMenu (com.skydoves.powermenu.MenuBaseAdapter): the list adapter of a menu's rows;
// subclasses build each row in getView and hand it to super.getView.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items in a list that getItemList hands out as the field itself, plus a selected index
 * where -1 means none. getView returns the row it is given, so rows come only from a subclass.
 */
public class MenuBaseAdapter<T> extends BaseAdapter {
    private final List<T> itemList = new ArrayList<>();
    private ListView listView;
    private int selectedPosition = -1;

    public MenuBaseAdapter() {
    }

    public MenuBaseAdapter(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int index) {
        return itemList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        return view;
    }

    public void addItem(T item) {
        itemList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        itemList.add(position, item);
        notifyDataSetChanged();
    }

    public void addItemList(List<T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyDataSetChanged();
    }

    public void clearItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return itemList;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
