/*
 * Turns the tracks of one numbered list from Mp3Service into MusiceItem rows with alternating
 * backgrounds. A tap hands the tapped row to a SampleBackgroundTask. All rows are built once in
 * the constructor and reused by getView, which ignores convertView.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aldaza.domain.Music;
import com.aldaza.domain.PlayList;
import com.aldaza.service.Mp3Service;
import com.aldaza.task.SampleBackgroundTask;
import com.aldaza.widget.MusiceItem;
import com.by.xiaowu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private int type;

	private Context context;

	private List<MusiceItem> musices = new ArrayList<MusiceItem>();

	public MusicsAdapter(Context context, int type) {
		this.context = context;
		this.type = type;

		// The numeric type is sent as text, so 6 becomes "6". A null result leaves the adapter
		// with no rows.
		PlayList musiclist = Mp3Service.list(type + "");
		if (musiclist != null) {

			List<Music> datas = musiclist.getList();
			if (datas.size() > 0) {

				for (Iterator iterator = datas.iterator(); iterator.hasNext();) {
					Music mu = (Music) iterator.next();

					// Each row keeps the Music object along with its name, artist and album, so
					// the click handler can pass the whole row on.
					MusiceItem item = new MusiceItem(context);
					item.setName(mu.getName());
					item.setMusic(mu);
					item.setArt(mu.getArt());
					item.setAlbum(mu.getAlbum());
					musices.add(item);

				}

			}
		}
	}

	@Override
	public int getCount() {

		return musices.size();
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

		View temp = musices.get(position);
		// Alternates backgrounds: position 0 gets flip_bottom, 1 gets flip_left, 2 gets
		// flip_bottom again, and so on.
		if (position % 2 == 0) {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_bottom);
		} else {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_left);
		}
		return temp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Animation anim = AnimationUtils.loadAnimation(this.context,
				com.renvavik.tiantianyinyue.R.anim.showanimationitem);
		view.setAnimation(anim);
		// The cast holds because getView only returns entries of musices.
		MusiceItem temp = (MusiceItem) view;

		// A new task is created on every tap and given the tapped row.
		SampleBackgroundTask task = new SampleBackgroundTask(context);
		task.execute(temp);

	}
}
