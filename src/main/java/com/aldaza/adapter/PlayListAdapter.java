/*
 * Shows the track names of a Playlist as PlayWidget rows with alternating backgrounds. A null
 * playlist gives an empty list. Rows are built once in the constructor and returned as they are by
 * getView, which ignores convertView.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldaza.widget.PlayWidget;
import com.by.xiaowu.R;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends BaseAdapter {

	private Context context;

	private List<PlayWidget> musics;
	
	
	public PlayListAdapter(Context context,Playlist data){
		this.context=context;
		
		musics=new ArrayList<PlayWidget>();
	
		if(data!=null){
			// Makes one widget per entry, in getAllTracks order, holding only the track name.
			for(PlaylistEntry entry:data.getAllTracks()){
				PlayWidget pwidget=new PlayWidget(context);
				pwidget.setName(entry.getTrack().getName());
				musics.add(pwidget);
				
			}
		}		
	}
	
	@Override
	public int getCount() {
		
		return musics.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View temp = musics.get(position);
		// Even positions use flip_bottom and odd positions use flip_left.
		if (position % 2 == 0) {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_bottom);
		} else {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_left);
		}
		return temp;
		
	}

}
