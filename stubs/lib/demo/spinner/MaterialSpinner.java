// Stand-in for the MaterialSpinner library (lib.demo.spinner), not served by the registries.
package lib.demo.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView showing the selected item; a tap opens a drop-down list of the items, and picking
 * one selects it and tells the listener.
 */
public class MaterialSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled() && !items.isEmpty()) {
                    showList();
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Replaces the items and shows the first one.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (items.isEmpty()) {
            selectedIndex = -1;
            setText(null);
        } else {
            setSelectedIndex(0);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * Shows the item at position without telling the listener.
     */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        Object item = items.get(position);
        setText(item == null ? null : item.toString());
    }

    private void showList() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, items.get(position));
                }
            }
        });
        popup.show();
    }
}
