/*
 * Shows PropertiesSortEntity records as activity_communication_item rows, putting each record's
 * name into the row's user_name text view. The adapter is set as the click listener of every row
 * it creates. A click resolves the row's position through the RecyclerView stored while the
 * adapter is attached. It then gives the check listener the shown name, the row view and that
 * position. The clicked text is read from the same user_name view the name is bound into, so the
 * string passed on is the record's name as of the last bind.
 */
package com.telviro.shucai.defined_basedate.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;

import java.util.List;

public class DefinedBaseDateListAdapter extends RecyclerView.Adapter<DefinedBaseDateListAdapter.VH> implements View.OnClickListener, View.OnLongClickListener {

    private List<PropertiesSortEntity> messageList;

    private DefinedBaseDateListAdapter.ClickListener checkListener;

    private DefinedBaseDateListAdapter.ClickListener longListener;

    private RecyclerView recyclerView;

    public DefinedBaseDateListAdapter(List<PropertiesSortEntity> messageList) {
        this.messageList = messageList;
    }

    public void setCheckListener(DefinedBaseDateListAdapter.ClickListener listener) {
        this.checkListener = listener;
    }

    public void setLongListener(DefinedBaseDateListAdapter.ClickListener longListener) {
        this.longListener = longListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_communication_item, parent, false);
        DefinedBaseDateListAdapter.VH vh = new DefinedBaseDateListAdapter.VH(v);
        v.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull DefinedBaseDateListAdapter.VH holder, int position) {
        PropertiesSortEntity bean = messageList.get(position);
        // A null name is not guarded here; TextView shows a null text as empty.
        holder.namae.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public void onClick(View v) {
        // Yields NO_POSITION (-1) when the row has lost its adapter position, for example while it
        // is being removed; the value is passed on as is.
        int position = recyclerView.getChildAdapterPosition(v);
        TextView tvName = (TextView) v.findViewById(R.id.user_name);
        if (checkListener != null) {
            checkListener.onCheck(tvName.getText().toString(), v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        TextView tvName = (TextView) v.findViewById(R.id.user_name);
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored only for the position lookup in onClick and set back to null on detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView namae;

        public VH(View itemView) {
            super(itemView);
            namae = (TextView) itemView.findViewById(R.id.user_name);

        }
    }

    public interface ClickListener {
        void onCheck(String chckId, View v, int positionc);
    }
}
