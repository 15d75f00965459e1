/*
 * Shows each PartModel as a numbered card in a RecyclerView and opens ChapterActivity for the
 * tapped part. onBindViewHolder styles the part-name circle with a black stroke and white fill and
 * shows pos + 1 as the row number. It then attaches a click listener that calls moveToInfo with
 * that position and model. moveToInfo packs the model and position into the Intent, adds an
 * IS_TERM flag when any chapter has a term, and starts the activity.
 */
package com.dalrimex.tamilnadu_textbooks.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.activity.ChapterActivity;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.model.PartModel;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.view.CircularTextView;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private final TypedValue mTypedValue = new TypedValue();
    private final RecyclerView rv;
    private final TabStripInterface tabStripInterface;
    private ArrayList<PartModel> arrayList;
    private Context context;
    private Application application;

    public HomeAdapter(Context context, Application application, ArrayList<PartModel> partModels, RecyclerView rv, TabStripInterface tabStripInterface) {
        arrayList = partModels;
        this.application = application;
        this.context = context;
        this.rv = rv;
        this.tabStripInterface = tabStripInterface;
    }

    /**
     * Builds and fires the launch Intent. IS_TERM is put only when at least one chapter has a
     * non-empty term_en, and the loop stops at the first such chapter. If only the third chapter
     * has a term, the flag is set on the third check. With no match the extra is left out entirely
     * rather than set to false.
     */
    final void moveToInfo(int pos, PartModel model) {
        Intent intent = new Intent(context, ChapterActivity.class);
        for (int i = 0; i < model.chapters.size(); i++) {
            if (!model.chapters.get(i).term_en.equalsIgnoreCase("")) {
                intent.putExtra(Constants.IS_TERM, true);
                break;
            }
        }
        intent.putExtra(Constants.CHAPTERS, model);
        // MODULE_NAME carries the adapter position as an int, not a name.
        intent.putExtra(Constants.MODULE_NAME, pos);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the part name for an index into arrayList; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public String getValueAt(int position) {
        return arrayList.get(position).part_name;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final PartModel model = arrayList.get(pos);
        // Errors while styling or setting text are caught and printed, so the click listener below
        // is still attached.
        try {
            holder.tvPartName.setStrokeWidth(1);
            holder.tvPartName.setStrokeColor("#000000");
            holder.tvPartName.setSolidColor("#ffffff");
            holder.tvPartName.setText(model.part_name);
            // Numbering is 1-based: position 0 shows 1.
            holder.tvID.setText(String.valueOf(pos + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToInfo(pos, model);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(layoutView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvID;
        public final CircularTextView tvPartName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvID = (TextView) mView.findViewById(R.id.tv_id);
            tvPartName = (CircularTextView) mView.findViewById(R.id.tv_partname);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvID.getText();
        }
    }
}
