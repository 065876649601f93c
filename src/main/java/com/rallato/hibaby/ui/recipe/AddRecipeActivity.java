/*
 * Lets the user edit one day's recipe plan inside the week shown by a week calendar. A day holds
 * either a list of meals or a single comma-joined picture string, plus a strip of food photos.
 * Every day the screen touches is kept in dayPlans, keyed by its date string. changeDate and the
 * submit button both copy the on-screen meals and photo paths back into currentDay before moving
 * on. Server data arrives through onGetDataSuccess, and picker results arrive through
 * onActivityResult, which starts uploads whose outcome comes back in the upload callbacks.
 * initEvent attaches listeners to the adapters that initData creates.
 */
package com.rallato.hibaby.ui.recipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RecipeAdapter;
import com.rallato.hibaby.adapter.RecipeImageAdapter;
import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeImageObject;
import com.rallato.hibaby.bean.RecipeWeekObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CalanderCellObject;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomWeekView;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.plan.CopyPlanActivity;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_recipe_add)
public class AddRecipeActivity
		extends MVPBaseActivity<AddRecipePresenter>
		implements AddRecipeContact.View {

	@BindView(R.id.simple_toolbar) SimpleToolbar toolbar;
	@BindView(R.id.recyclerView) XRecyclerView recyclerView;
	@BindView(R.id.weekView) CustomWeekView weekView;

	/**
	 * Built in code and added as the list's header view; shows selectedImages in a horizontal row.
	 */
	RecyclerView imageRecyclerView;
	/**
	 * The current day's food photos: rebuilt from currentDay.imgurl when a day loads and joined
	 * back into imgurl when it is saved.
	 */
	ArrayList<ImageItem> selectedImages;
	/**
	 * Recipe pictures chosen in the picker; it is handed to the picker as "IMAGES" and refilled
	 * from the result before upload.
	 */
	ArrayList<ImageItem> pickedImages = new ArrayList<>();
	RecipeImageAdapter imageAdapter;
	ImagePicker imagePicker = null;
	/**
	 * One entry per date string the screen has loaded or created; submit sends the whole map, so
	 * edits to other days of the week are kept.
	 */
	HashMap<String, RecipeDayObject> dayPlans = new HashMap<>();
	/**
	 * Always the same object stored in dayPlans under selectedDate.toString(), so edits to it
	 * update the map directly.
	 */
	private RecipeDayObject currentDay;
	private CustomDate selectedDate;
	private RecipeAdapter recipeAdapter;
	/**
	 * Backing list of recipeAdapter; it holds meal rows, or a single RecipeImageObject carrying
	 * the day's picture string.
	 */
	private ArrayList<IType> mealItems;
	CustomConfirmDialog deleteDialog;
	/**
	 * Request codes that tell apart the screens started for a result; onActivityResult branches on
	 * them.
	 */
	public static final int REQUEST_COPY = 1;
	public static final int REQUEST_IMAGE = 2;
	public static final int REQUEST_FOOD_IMAGE = 3;
	public static final int REQUEST_ADD_IMAGE = 4;
	public static final int REQUEST_EDIT_DISH = 5;

	@Override
	protected void initData() {
		// The launching intent must supply this date, because selectedDate.toString() is called
		// further down without a null check.
		selectedDate = (CustomDate) getIntent().getSerializableExtra("customDate");

		toolbar.setMainTitle(getResources().getString(R.string.recipe_title));
		toolbar.setRightTitleDrawable(R.drawable.ic_plan_copy);
		bindTitle(toolbar);
		weekView.setSwitchDisable(true);
		weekView.setData(selectedDate);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 1));
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLoadingMoreEnabled(false);

		imageRecyclerView = new RecyclerView(mContext);
		LinearLayoutManager linearLayoutManager =
				new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		imageRecyclerView.setLayoutManager(linearLayoutManager);
		selectedImages = new ArrayList<>();
		imageAdapter = new RecipeImageAdapter(selectedImages, 9);
		imageAdapter.setEditable(true);
		imageRecyclerView.setAdapter(imageAdapter);

		imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setMultiMode(false);
		imagePicker.setShowCamera(true);
		imagePicker.setCrop(true);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);
		Integer width = 300;
		Integer height = 300;
		// The crop frame is 300dp square converted to pixels for the screen density (at density
		// 2.0, 600px), and the cropped output is 400x400.
		Integer mWidth = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
		Integer mHeight = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
		imagePicker.setFocusWidth(mWidth);
		imagePicker.setFocusHeight(mHeight);

		imagePicker.setOutPutX(400);
		imagePicker.setOutPutY(400);
		recyclerView.addHeaderView(imageRecyclerView);

		// Seeds the map with an empty day for the selected date, so saving and validation have an
		// entry even before the server answers.
		currentDay = new RecipeDayObject(selectedDate.toString());
		dayPlans.put(selectedDate.toString(), currentDay);
		mealItems = new ArrayList<>();
		recipeAdapter = new RecipeAdapter(mealItems, true);
		recyclerView.setAdapter(recipeAdapter);
		// The reply lands in onGetDataSuccess, which replaces currentDay if the selected date is
		// among the returned days.
		mPresenter.getData(selectedDate.toString());

	}

	@Override
	protected void initEvent() {
		recipeAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(Object object, View view, int position) {
				IType item = (IType) object;
				handleItemClick(item, view, position);
			}

			public void handleItemClick(IType item, View view, int position) {
				Bundle bundle = new Bundle();
				switch (view.getId()) {
					case R.id.ivDelete:
						// The row at the clicked position is removed only once the user confirms.
						deleteDialog = CustomConfirmDialog
								.newInstance(getResources().getString(R.string.recipe_tips_delete_item));
						deleteDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
							@Override
							public void onCallBack() {
								mealItems.remove(position);
								recipeAdapter.notifyDataSetChanged();

							}

						});
						deleteDialog.show(getFragmentManager(), "DeleteDialog");
						break;
					case R.id.tvName:
						// Copies the edited name from the clicked item into the row stored at that
						// position.
						RecipeMealObject object = (RecipeMealObject) mealItems.get(position);
						object.mealName = ((RecipeMealObject) item).mealName;
						break;
					case R.id.layoutDish:
						// The dish editor gets the meal and its index; its result replaces the row
						// at mealPosition in onActivityResult.
						bundle.putInt("mealPosition", position);
						bundle.putSerializable("object", ((RecipeMealObject) mealItems.get(position)));
						launchActivityForResult(RecipeDishListActivity.class, bundle, REQUEST_EDIT_DISH);
						break;
					case R.id.layoutAdd:
						mealItems.add(new RecipeMealObject());
						recipeAdapter.notifyDataSetChanged();
						break;
					case R.id.tvSubmit:
						if (DoubleClickManager.getInstance().isFastClick(view)) {
							return;
						}
						// Meals are stored only when the day has no picture string, so a picture
						// day is saved with an empty meal list.
						currentDay.mealList.clear();
						if (TextUtils.isEmpty(currentDay.picUrl)) {
							for (IType recipeObject : mealItems) {
								currentDay.mealList.add((RecipeMealObject) recipeObject);
							}
						}
						// Photo paths are joined with a leading comma that replaceFirst then
						// strips: paths a and b give ",a,b", then "a,b".
						String imgurl = "";
						for (ImageItem imageItem : selectedImages) {
							imgurl += ("," + imageItem.path);
						}
						currentDay.imgurl = imgurl.replaceFirst(",", "");
						dayPlans.put(selectedDate.toString(), currentDay);
						// Checks every stored day, not just this one; on any failure the save is
						// abandoned, leaving the joined data already written into currentDay.
						if (!validateMeals()) {
							return;
						}
						// On success the presenter calls onUpdateSuccess, which closes the screen.
						mPresenter.updateData(dayPlans);
						break;
					case R.id.tvAddText:
						mealItems.add(new RecipeMealObject());
						recipeAdapter.notifyDataSetChanged();
						break;
					case R.id.tvAddImage:
						// That screen returns the date it saved pictures to, and onActivityResult
						// reloads that date.
						launchActivityForResult(AddRecipeImageActivity.class, null, REQUEST_ADD_IMAGE);
						break;
					case R.id.rvImages:
						// Positions past the last picture are the add cell, which opens the picker
						// for the free slots out of nine (3 pictures leave 6). Other positions
						// open a read-only preview at that index.
						RecipeImageObject imageObject = (RecipeImageObject) item;
						ArrayList<ImageItem> imageItems = new ArrayList<>();
						ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
						List<String> images = Arrays.asList(imageObject.picUrl.split(","));
						for (String url : images) {
							ImageItem imageItem = new ImageItem();
							imageItem.path = url;
							imageItems.add(imageItem);
						}
						if (position >= images.size()) {
							pickImages(9 - images.size());
						} else {
							bundle.putSerializable("selected_image_position", position);
							bundle.putBoolean("extra_from_items", true);
							bundle.putSerializable("extra_image_items", imageItems);
							bundle.putSerializable("extra_image_status", false);
							Intent mIntent = new Intent(mContext, ImagePreviewActivity.class);
							mIntent.putExtras(bundle);
							startActivity(mIntent);
						}
						break;
					case R.id.ivDeleteImage:
						// Rebuilds the picture string without the entry at position, trimming each
						// one: "a,b,c" at position 1 gives ",a,c", then "a,c". If nothing is left,
						// the list is emptied.
						RecipeImageObject imageObject_ = (RecipeImageObject) item;
						List<String> images_ = Arrays.asList(imageObject_.picUrl.split(","));
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < images_.size(); i++) {
							if (i != position) {
								buffer.append("," + images_.get(i).toString().trim());
							}
						}
						RecipeDayObject dayObject = dayPlans.get(selectedDate.toString());
						dayObject.picUrl = buffer.toString().replaceFirst(",", "");
						imageObject_.picUrl = dayObject.picUrl;
						dayPlans.put(selectedDate.toString(), dayObject);
						mealItems.clear();
						if (!TextUtils.isEmpty(imageObject_.picUrl)) {
							mealItems.add(imageObject_);
						}
						recipeAdapter.notifyDataSetChanged();
						break;
				}
			}
		});

		imageAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(Object object, View view, int position) {
				ImageItem item = (ImageItem) object;
				handleImageClick(item, view, position);
			}

			public void handleImageClick(ImageItem image, View view, int position) {
				switch (view.getId()) {
					case R.id.ivDelete:
						// Below nine photos, position 0 is the add cell, so a photo's index is
						// position - 1; at nine there is no add cell. With 4 photos, tapping the
						// delete on position 2 removes index 1.
						selectedImages.remove(selectedImages.size() < 9 ? position - 1 : position);
						imageAdapter.notifyDataSetChanged();
						break;
					default:
						// Tapping the add cell opens the single-pick grid; tapping a photo
						// previews it at its mapped index.
						if (position == 0 && selectedImages.size() < 9) {
							openImageGrid();
						} else {
							Bundle bundle = new Bundle();
							bundle.putSerializable("selected_image_position", selectedImages.size() < 9 ? position - 1 : position);
							bundle.putBoolean("extra_from_items", true);
							bundle.putSerializable("extra_image_items", selectedImages);
							bundle.putSerializable("extra_image_status", false);
							launchActivity(ImagePreviewActivity.class, false, bundle);
						}
						break;
				}
			}
		});

		weekView.setOnDateChangeListener(new CustomWeekView.OnDateChangeListener() {
			@Override
			public void onChange(CustomDate date) {
				changeDate(date);
			}

			@Override
			public void onSwitchWeek(CustomDate date) {
				// Switching weeks only redraws the calendar; days load when a date is picked.
				weekView.setData(date);
			}

		});

		toolbar.setRightTitleClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", CopyPlanActivity.TYPE_RECIPE);
				// The copy screen gets the displayed week's cells and returns a list of cells;
				// onActivityResult reloads the first one's date.
				bundle.putSerializable("object", weekView.getSelectedWeek());
				launchActivityForResult(CopyPlanActivity.class, bundle, REQUEST_COPY);
			}

		});
	}

	/**
	 * A meal fails when it has dishes but no name, or a name but no dishes. A row with neither
	 * passes. The first failing meal of a day shows a toast with that day's date and ends that
	 * day's check, but other days are still checked, so several toasts can appear. Days with a
	 * null meal list are skipped.
	 */
	private boolean validateMeals() {
		boolean flag = true;
		for (Map.Entry<String, RecipeDayObject> entry : dayPlans.entrySet()) {
			String key = entry.getKey();
			RecipeDayObject value = entry.getValue();
			if (value.mealList == null) {
				continue;
			}
			for (RecipeMealObject mealObject : value.mealList) {
				if (TextUtils.isEmpty(mealObject.mealName) && mealObject.dishList != null
						&& mealObject.dishList.size() > 0) {
					ToastUtils.show(mContext, String.format(getResources().getString(R.string.plan_tips_add), DateUtils
							.formatDate(key)));
					flag = false;
					break;
				}
				if (!TextUtils.isEmpty(mealObject.mealName) && !(mealObject.dishList != null
						&& mealObject.dishList.size() > 0)) {
					ToastUtils.show(mContext, String.format(getResources().getString(R.string.plan_tips_add), DateUtils
							.formatDate(key)));
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	@Override
	protected AddRecipePresenter loadPresenter() {
		return new AddRecipePresenter();
	}

	private void openImageGrid() {
		// Forces single selection again, because pickImages may have switched the shared picker
		// instance to multi mode.
		imagePicker.setMultiMode(false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("IMAGES", selectedImages);
		launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_FOOD_IMAGE);
	}

	private void pickImages(int limit) {
		pickedImages.clear();
		// initData has normally set imagePicker, so the crop setting made there still applies;
		// this branch only covers the case where it has not.
		if (imagePicker == null) {
			imagePicker = ImagePicker.getInstance();
			imagePicker.setImageLoader(new GlideImageLoader());
			imagePicker.setShowCamera(true);
			imagePicker.setCrop(false);
		}
		imagePicker.setMultiMode(limit > 1 ? true : false);
		imagePicker.setSelectLimit(limit);
		Bundle bundle = new Bundle();
		bundle.putSerializable("IMAGES", pickedImages);
		this.launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_COPY && resultCode == Activity.RESULT_OK) {
			ArrayList<CalanderCellObject> list = (ArrayList<CalanderCellObject>)data.getSerializableExtra("object");
			// Loads the plan of the first chosen date; onGetDataSuccess then maps those days onto
			// the week on screen.
			mPresenter.getData(list.get(0).date.toString());
		} else if (requestCode == REQUEST_FOOD_IMAGE) {
			if (resultCode == 1004 && data != null) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
						.getSerializableExtra("extra_result_items");
				if (images != null) {
					// Only the first picked item is used. It is shown at once with its local path;
					// the single-path upload callbacks then replace or remove this last item.
					selectedImages.add((images.get(0)));
					mPresenter.uploadFile(images.get(0).path);
				}
			}
		} else if (requestCode == REQUEST_ADD_IMAGE && resultCode == Activity.RESULT_OK) {
			// The picture screen returns the date it worked on; the calendar moves there and its
			// data is reloaded.
			selectedDate = (CustomDate) data.getSerializableExtra("customDate");
			weekView.setData(selectedDate);
			mPresenter.getData(selectedDate.toString());
		}else if (requestCode == REQUEST_EDIT_DISH && resultCode == Activity.RESULT_OK) {
			int mealPosition = data.getIntExtra("mealPosition",0);
			RecipeMealObject object = (RecipeMealObject) data.getSerializableExtra("object");
			// A missing index falls back to 0.
			mealItems.set(mealPosition,object);
			recipeAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_IMAGE) {
			boolean isOver = false;
			if (resultCode == 1004 && data != null) {
				if (pickedImages != null) {
					pickedImages.clear();
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
							.getSerializableExtra("extra_result_items");
					for (ImageItem item : images) {
						if (item.size > 20 * 1024 * 1024) {
							isOver = true;
							continue;
						}
						pickedImages.add(item);
					}
					mPresenter.uploadFile(pickedImages);
				}
			} else if (resultCode == 1005 && data != null) {
				if (pickedImages != null) {
					pickedImages.clear();
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
							.getSerializableExtra("extra_image_items");
					if (images != null) {
						for (ImageItem item : images) {
							if (item.size > 20 * 1024 * 1024) {
								isOver = true;
								continue;
							}
							pickedImages.add(item);
						}
					}
					mPresenter.uploadFile(pickedImages);
				}
			} else if (resultCode == 1001 && data != null) {
				if (pickedImages != null) {
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
							.getSerializableExtra("extra_result_items");
					for (ImageItem item : images) {
						if (item.size > 20 * 1024 * 1024) {
							isOver = true;
							continue;
						}
						pickedImages.add(item);
					}
					mPresenter.uploadFile(pickedImages);
				}
			}
			if (isOver) {
				ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
			}
		}
	}

	/**
	 * Picking the same date does nothing. Otherwise the current day is saved the same way as on
	 * submit, and an empty day is created if the new date is unseen. The new day's photos are
	 * loaded, then either its picture entry or its meals. selectedDate changes last, because the
	 * save step needs the old key.
	 */
	private void changeDate(CustomDate date) {
		if (date.toString().equals(selectedDate.toString())) {
			return;
		}
		currentDay.mealList.clear();
		if (TextUtils.isEmpty(currentDay.picUrl)) {
			for (IType recipeObject : mealItems) {
				currentDay.mealList.add((RecipeMealObject) recipeObject);
			}
		}
		String imgurl = "";
		for (ImageItem imageItem : selectedImages) {
			imgurl += ("," + imageItem.path);
		}
		currentDay.imgurl = imgurl.replaceFirst(",", "");
		dayPlans.put(selectedDate.toString(), currentDay);
		if (!dayPlans.containsKey(date.toString())) {
			RecipeDayObject dayObject = new RecipeDayObject(date.toString());
			dayPlans.put(date.toString(), dayObject);
		}
		mealItems.clear();
		currentDay = dayPlans.get(date.toString());
		selectedImages.clear();
		if (!TextUtils.isEmpty(currentDay.imgurl)) {
			String[] images = currentDay.imgurl.split(",");
			for (String img : images) {
				ImageItem item = new ImageItem();
				item.path = img;
				selectedImages.add(item);
			}
		}
		imageAdapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(currentDay.picUrl)) {
			RecipeImageObject imageObject = new RecipeImageObject();
			imageObject.picUrl = currentDay.picUrl;
			mealItems.add(imageObject);
		}else {
			mealItems.addAll(currentDay.mealList);
		}

		recipeAdapter.notifyDataSetChanged();
		selectedDate = date;
		recyclerView.scrollToPosition(0);
	}

	@Override
	protected void otherViewClick(View v) {

	}

	@Override
	public void onGetDataSuccess(ArrayList<RecipeDayObject> planDayObjects) {
		// Each returned day is re-dated to the cell of the same weekday in the displayed week:
		// getDayOfWeek minus one is the cell index, so a result of 3 picks cell 2. Data fetched
		// for another week therefore lands on this week's dates.
		ArrayList<CalanderCellObject> calanderCellObjects = weekView.getSelectedWeek();
		for (int i = 0; i < planDayObjects.size(); i++) {
			RecipeDayObject dayObject = planDayObjects.get(i);
			dayObject.foodPlanDate = (calanderCellObjects.get(DateUtil.getDayOfWeek(dayObject.foodPlanDate) - 1)).date
					.toString();
			// A null meal list becomes empty, so changeDate and submit can clear and fill it
			// without a null check.
			if (dayObject.mealList == null) {
				dayObject.mealList = new ArrayList<>();
			}
			// Overwrites any edits already held for that date.
			dayPlans.put(dayObject.foodPlanDate, dayObject);
			// Only the selected date's day refreshes the lists; the other days are only stored.
			if (dayObject.foodPlanDate.equals(selectedDate.toString())) {
				currentDay = dayObject;
				//把数据显示出来
				mealItems.clear();
				if (!TextUtils.isEmpty(dayObject.picUrl)) {
					RecipeImageObject imageObject = new RecipeImageObject();
					imageObject.picUrl = dayObject.picUrl;
					mealItems.add(imageObject);
				}else {
					mealItems.addAll(currentDay.mealList);
				}
				recipeAdapter.notifyDataSetChanged();
				selectedImages.clear();
				if (!TextUtils.isEmpty(currentDay.imgurl)) {
					String[] images = currentDay.imgurl.split(",");
					for (String img : images) {
						ImageItem item = new ImageItem();
						item.path = img;
						selectedImages.add(item);
					}
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onUpdateSuccess(RecipeWeekObject weekObject) {
		// Hands the saved week back to the caller with RESULT_OK and closes the screen.
		Intent intent = new Intent();
		intent.putExtra("object", weekObject);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onUploadFileSuccess(String filePath) {
		// Relies on the uploaded photo being the last one added in onActivityResult; its local
		// path is replaced with the returned path.
		selectedImages.get(selectedImages.size() - 1).path = filePath;
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onUploadFileFail() {
		ToastUtils.show(mContext, R.string.tips_upload_fail);
		// Drops the photo that failed to upload, which is the last one added; the guard covers an
		// empty list.
		if (selectedImages.size() > 0) {
			selectedImages.remove(selectedImages.size() - 1);
		}
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onUploadFileSuccess(ArrayList<String> imagePath) {
		ProgressDialogUtils.dismiss();
		// A null or empty result changes nothing. Otherwise each returned path is appended after a
		// comma to the day's picture string, and the list then shows a single picture entry in
		// place of any meal rows.
		if (imagePath!=null&&imagePath.size()>0){
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < imagePath.size(); i++) {
				buffer.append("," + imagePath.get(i).toString().trim());
			}
			RecipeDayObject dayObject = dayPlans.get(selectedDate.toString());
			dayObject.picUrl = dayObject.picUrl +buffer.toString();
			dayPlans.put(selectedDate.toString(),dayObject);
			RecipeImageObject imageObject = new RecipeImageObject();
			imageObject.picUrl = dayObject.picUrl;
			mealItems.clear();
			mealItems.add(imageObject);
			recipeAdapter.notifyDataSetChanged();
		}
	}
}
