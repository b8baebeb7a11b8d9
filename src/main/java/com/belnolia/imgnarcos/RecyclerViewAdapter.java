/*
 * Shows a list of Data items as cards that display each item's title and about text. Tapping a
 * card picks an image folder by the card's position alone, not by its data. The click handler
 * stores isExtra "si" and that folder name in wpdirExtra in the shared "perfil" preferences, then
 * opens pantalla01. The holders, not the adapter, open the preferences and wire up the clicks,
 * storing what they create in the adapter's fields. The order of the supplied list must therefore
 * match the order of the folder cases.
 */
package com.belnolia.imgnarcos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.DataViewHolder>{

    /**
     * Held by reference from the constructor; getItemCount and binding read it live.
     */
    List<Data> dataList;
    /**
     * Assigned when a holder is created, not by the adapter itself; every holder reopens the same
     * "perfil" file.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Overwritten by each new holder with its item view's context, then used by goToQuotesActiviti
     * to start the next screen.
     */
    private Context context;

    RecyclerViewAdapter(List<Data> dataList) {
        this.dataList = dataList;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview1, viewGroup, false);
        return new DataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder dataViewHolder, int i) {
        // Binding sets only the texts. The click behaviour is fixed once per holder and resolves
        // the position at tap time, so recycled holders still open the right folder.
        dataViewHolder.title.setText(dataList.get(i).title);
        dataViewHolder.about.setText(dataList.get(i).about);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView title;
        TextView about;

        public DataViewHolder(View itemView) {
            super(itemView);
            // Taken from the item view rather than passed in, which gives the adapter a context
            // without changing its constructor.
            context = itemView.getContext();

            cardView = itemView.findViewById(R.id.cardview1);
            settings = context.getSharedPreferences("perfil", Context.MODE_PRIVATE);
            editor = settings.edit();

            title = itemView.findViewById(R.id.title);
            about = itemView.findViewById(R.id.about);

            // Set once per holder; getAdapterPosition is read when tapped, giving the item's
            // current position instead of the one the holder was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case maps a position to a fixed folder; for example, tapping the fourth
                    // card, at position 3, stores "imgcumple/" and opens pantalla01.
                    switch (getAdapterPosition()) {
                        case 0:
                            // Both keys are written and applied before the activity starts; apply
                            // updates the in-memory values immediately, so pantalla01 reads the
                            // new folder.
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgemojis/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 1:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgbuenasnoches/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 2:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgbuenosdias/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 3:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgcumple/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 4:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgfotosamor/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 5:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgabrazos/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 6:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgcelos/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 7:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgluto/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 8:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgsaludos/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 9:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgtristeza/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 10:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgbebes/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 11:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgcholos/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 12:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgcorazones/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 13:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imganonuevo/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 14:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imggracias/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 15:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgkawaii/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 16:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgmandalas/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 17:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imghipster/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        case 18:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgretro/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                        // Position 19 is the last case. Any other position, including 20 and above
                        // or the no-position value -1 during a layout change, matches no case, so
                        // the tap does nothing.
                        case 19:
                            editor.putString("isExtra", "si");
                            editor.putString("wpdirExtra", "imgamistad/");
                            editor.apply();
                            goToQuotesActiviti();
                            break;
                    }
                }
            });
        }

        /**
         * Starts pantalla01 from the context of the most recently created holder, which is the
         * activity hosting the list.
         */
        public void goToQuotesActiviti() {
            Intent intent = new Intent(context, pantalla01.class);
            context.startActivity(intent);

        }

    }

}
