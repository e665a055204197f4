/*
 * Renders Game items as rows that show the weekday and date, the kick-off hour, and the home and
 * away team names and crests. The constructor stores the layout id, the context and the list, then
 * asks the application object to inject the Picasso field. The context must therefore be an
 * Activity whose application is a VivaRonaldoApplication. getView reuses a recycled row when it is
 * given one and otherwise inflates the stored layout. It then fills the row from the game at that
 * position and loads both crests through Picasso.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class NextMatchItemListAdapter extends ArrayAdapter<Game> {

    @Inject
    Picasso picasso;

    private int layoutResourceId;
    private ArrayList<Game> data = null;
    private Context mContext;

    public NextMatchItemListAdapter(Context context, int layoutResourceId, ArrayList<Game> objects) {
        super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = objects;

        // If the context is not an Activity, or its application is not a VivaRonaldoApplication,
        // the cast throws ClassCastException. Injection has to finish here, before any getView
        // call, or picasso would still be null.
        VivaRonaldoApplication application = (VivaRonaldoApplication) ((Activity)getContext()).getApplication();
        application.inject(this);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = ((Activity) mContext)
                    .getLayoutInflater();
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it; the list adds the row itself.
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }

        // The game is read from the list reference given to the constructor, not through getItem.
        final Game gameItem = data.get(position);
        final TextView gameDate = (TextView) convertView.findViewById(R.id.txt_next_date);
        final TextView gameHour = (TextView) convertView.findViewById(R.id.txt_hour);

        final Date date = DateHelper.parse(gameItem.getDate());
        // The date cell holds two lines: the "EEEE" weekday result, a newline, then the "dd MMM"
        // day-and-month result.
        gameDate.setText(DateHelper.parseDateWithFormat(date, "EEEE") + "\n" + DateHelper.parseDateWithFormat(date, "dd MMM"));
        gameHour.setText(DateHelper.parseDateWithFormat(date, "HH:mm"));

        final TextView leftTeam = (TextView) convertView.findViewById(R.id.txt_team_left);
        leftTeam.setText(gameItem.getHomeTeam().getName());

        final ImageView homeTeamImage = (ImageView) convertView.findViewById(R.id.img_team_left);
        // Picasso loads the image asynchronously into the ImageView. Because Picasso keys requests
        // by their target view, a recycled row's earlier crest request is replaced rather than
        // left to land in the wrong row.
        picasso.load(gameItem.getHomeTeam().getImage().getImage((Activity) mContext, "default")).into(homeTeamImage);

        final TextView rightTeam = (TextView) convertView.findViewById(R.id.txt_team_right);
        rightTeam.setText(gameItem.getAwayTeam().getName());

        final ImageView awayTeamImage = (ImageView) convertView.findViewById(R.id.img_team_right);
        picasso.load(gameItem.getAwayTeam().getImage().getImage((Activity) mContext, "default")).into(awayTeamImage);

        return convertView;
    }
}
