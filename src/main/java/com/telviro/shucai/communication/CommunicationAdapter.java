/*
 * Shows one user name per row and forwards taps and long presses on a row's name to two optional
 * callbacks. The listeners are attached to the name TextView when each holder is created. The
 * callbacks receive the displayed text rather than a position, so any data tied to a row must be
 * found again from that name.
 */
package com.telviro.shucai.communication;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;

import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.VH> implements View.OnClickListener, View.OnLongClickListener{

    private List<String> messageList;
    private ClickListener checkListener;
    private ClickListener longListener;
    private RecyclerView recyclerView;

    public CommunicationAdapter(List<String> list) {
        // Stores the caller's list itself, so the caller can refill it and call
        // notifyDataSetChanged to refresh rows; a null list shows nothing.
        messageList = list;
    }

    public void setCheckListener(ClickListener listener){
        checkListener = listener;
    }
    public void setLongListener(ClickListener listener){
        longListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_communication_item, parent, false);
        VH vh = new VH(v);
        vh.namae.setOnClickListener(this);
        vh.namae.setOnLongClickListener(this);
        return vh;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String message = messageList.get(position);
        holder.namae.setText(message);
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public void onClick(View v) {
        // v is the name TextView the listener was registered on, and View.findViewById returns the
        // view itself when its own id matches, so textView is v.
        TextView textView = v.findViewById(R.id.user_name);
        if (checkListener != null){
            checkListener.onCheck(textView.getText().toString(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        TextView textView = v.findViewById(R.id.user_name);
        if (longListener != null){
            longListener.onCheck(textView.getText().toString(), v);
        }
        // Returning false does not consume the long press, so a click may still reach onClick
        // afterwards.
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {

        public TextView namae;

        public VH(View itemView) {
            super(itemView);
            namae = itemView.findViewById(R.id.user_name);
        }
    }

    public interface ClickListener{
        void onCheck(String userName, View view);
    }
}
