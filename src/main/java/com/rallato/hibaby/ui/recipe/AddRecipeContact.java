/*
 * Pairs the add-recipe screen's callbacks with the requests it makes of its presenter: loading a
 * date, saving the week and uploading images, with each result coming back through the View
 * methods.
 */
package com.rallato.hibaby.ui.recipe;

import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeWeekObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddRecipeContact {

	public interface View {

		void onGetDataSuccess(ArrayList<RecipeDayObject> planDayObjects);

		void onUpdateSuccess(RecipeWeekObject planDayObjects);

		/**
		 * The single-path callbacks answer uploadFile(String) for a food photo; the list version
		 * answers the multi-image upload.
		 */
		void onUploadFileSuccess(String filePath);

		void onUploadFileFail();

		void onUploadFileSuccess(ArrayList<String> imagePath);
	}

	public interface Presenter {

		void getData(String date);

		void updateData(RecipeWeekObject planWeekObject);

		void uploadFile(String filePath);

		void uploadFile(ArrayList<ImageItem> filePath);
	}
}
