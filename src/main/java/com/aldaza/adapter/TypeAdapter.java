/*
 * Fills a list with category or chart entries chosen by a type argument. Tapping an entry opens
 * MusicListUI with that entry's own code. The constructor's switch decides which fixed set of
 * TypeWidget rows exists. getView returns those same rows with alternating backgrounds, and
 * onItemClick reads the code back off the tapped widget.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aldaza.widget.TypeWidget;
import com.by.xiaowu.R;
import com.renvavik.tiantiantingge.MusicListUI;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Used to build the widgets, load the tap animation and start MusicListUI.
	 */
	private Context context;

	/**
	 * Stays null until the constructor runs initchina or initall.
	 */
	private List<TypeWidget> datas;

	public TypeAdapter(Context context, int type) {
		this.context = context;
		// Only 1 and 2 fill datas. Callers must pass one of these, because any other value leaves
		// datas null, and getCount then dereferences null.
		switch (type) {
		case 1:
			initchina();
			break;
		case 2:
			initall();
			break;

		default:
			break;
		}

	}

	/**
	 * Builds twelve chart entries that share one icon. Their order in the list differs from their
	 * code order: codes run 6, 7, 8, 9, 15, 16, 18, 10, 11, 12, 13, 14, so position 4 carries code
	 * 15.
	 */
	private void initall() {
		datas = new ArrayList<TypeWidget>();
		TypeWidget bt = new TypeWidget(context);
		bt.setType(6);
		bt.setImageSource(R.drawable.default_ptr_rotate);
		bt.setName("百度热歌榜");
		datas.add(bt);

		TypeWidget bt1 = new TypeWidget(context);
		bt1.setType(7);

		bt1.setImageSource(R.drawable.default_ptr_rotate);
		bt1.setName("百度新歌榜");
		datas.add(bt1);

		TypeWidget bt2 = new TypeWidget(context);
		bt2.setType(8);

		bt2.setImageSource(R.drawable.default_ptr_rotate);
		bt2.setName("百度中文金曲榜");
		datas.add(bt2);

		TypeWidget bt3 = new TypeWidget(context);
		bt3.setType(9);

		bt3.setImageSource(R.drawable.default_ptr_rotate);
		bt3.setName("中国歌曲排行榜");
		datas.add(bt3);

		TypeWidget bt4 = new TypeWidget(context);
		// Codes are not consecutive: 15, 16 and 18 come before 10 to 14, and 17 is not used.
		bt4.setType(15);
		bt4.setImageSource(R.drawable.default_ptr_rotate);

		bt4.setName("香港中文龙虎榜");
		datas.add(bt4);

		TypeWidget b45 = new TypeWidget(context);
		b45.setImageSource(R.drawable.default_ptr_rotate);
		b45.setType(16);

		b45.setName("台湾Hito排行榜");
		datas.add(b45);

		TypeWidget bt35 = new TypeWidget(context);
		bt35.setType(18);
		bt35.setImageSource(R.drawable.default_ptr_rotate);

		bt35.setName("MTV国际音乐榜");
		datas.add(bt35);
		TypeWidget bt5 = new TypeWidget(context);
		bt5.setType(10);
		bt5.setImageSource(R.drawable.default_ptr_rotate);
		bt5.setName("韩国M-net ");
		datas.add(bt5);
		TypeWidget bt6 = new TypeWidget(context);
		bt6.setType(11);
		bt6.setImageSource(R.drawable.default_ptr_rotate);
		bt6.setName("日本ORICON STYLE");
		datas.add(bt6);
		TypeWidget bt7 = new TypeWidget(context);
		bt7.setType(12);
		bt7.setImageSource(R.drawable.default_ptr_rotate);
		bt7.setName("英国UK Official ");
		datas.add(bt7);
		TypeWidget bt8 = new TypeWidget(context);
		bt8.setType(13);
		bt8.setImageSource(R.drawable.default_ptr_rotate);
		bt8.setName("美国The Billboard Hot ");
		datas.add(bt8);
		TypeWidget bt9 = new TypeWidget(context);
		bt9.setType(14);
		bt9.setImageSource(R.drawable.default_ptr_rotate);
		bt9.setName("Channel V  ");
		datas.add(bt9);

	}

	/**
	 * Builds five category entries with codes 0, 1, 5, 2, 3 in that order, so position 2 carries
	 * code 5 rather than 2.
	 */
	private void initchina() {
		datas = new ArrayList<TypeWidget>();

		TypeWidget bt = new TypeWidget(context);
		bt.setType(0);

		bt.setImageSource(R.drawable.default_ptr_flip_top);
		bt.setName("新歌");
		datas.add(bt);

		TypeWidget bt1 = new TypeWidget(context);
		bt1.setType(1);

		bt1.setImageSource(R.drawable.default_ptr_flip_top);
		bt1.setName("热歌");
		datas.add(bt1);

		TypeWidget bt5 = new TypeWidget(context);
		bt5.setType(5);

		bt5.setImageSource(R.drawable.default_ptr_flip_top);
		bt5.setName("经典 ");
		datas.add(bt5);

		TypeWidget bt2 = new TypeWidget(context);
		bt2.setType(2);
		bt2.setImageSource(R.drawable.default_ptr_flip_top);
		bt2.setName("日韩");
		datas.add(bt2);

		TypeWidget bt3 = new TypeWidget(context);
		bt3.setType(3);
		bt3.setImageSource(R.drawable.default_ptr_flip_top);
		bt3.setName("欧美 ");

		datas.add(bt3);
	}

	@Override
	public int getCount() {

		return datas.size();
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
		// Returns the prebuilt widget and ignores convertView.
		View temp = datas.get(position);
		// Even positions get flip_bottom and odd positions get flip_left, so the five category
		// rows go bottom, left, bottom, left, bottom.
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
		// The cast holds because getView only returns entries of datas.
		TypeWidget bt = (TypeWidget) view;
		Animation anim = AnimationUtils.loadAnimation(context,
				com.renvavik.tiantianyinyue.R.anim.showanimationitem);
		view.setAnimation(anim);
		// The widget's code, not its position, is sent as the "type" extra. For example, tapping
		// position 2 after initchina sends 5. This uses startActivity, so no result comes back,
		// unlike the buttons screen's startActivityForResult.
		Intent intent = new Intent(this.context, MusicListUI.class);
		intent.putExtra("type", bt.getType());

		context.startActivity(intent);
	}

}
