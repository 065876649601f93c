/*
 * Robolectric tests of the baby food screens: today's recipe list, the week editor, picture
 * recipes, and the chain from a meal to its dishes and from a dish to its foods. Each editing
 * screen is opened for a result and handed back with backWithResult, after which the parent
 * reloads. Saved data is read from the server's recipeDays, recipeDishes and recipeFoods tables.
 * The editor adds a last row holding the submit button, and rows are reached through PlanTest.item
 * so headers are skipped. dishManager walks the longest path once and serves both the dish and the
 * food tests.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.dynamic.MomentsTestCase;

import org.junit.Test;

import java.time.LocalDate;

import static com.rallato.hibaby.ui.plan.PlanTest.item;
import static com.rallato.hibaby.ui.plan.PlanTest.pictures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's recipe, editing the week's meals, dishes and their foods, foods and nutrients. */
public class RecipeTest extends MomentsTestCase {

    /**
     * Waits for the one meal kept for today.
     */
    private RecipeListActivity recipes() throws Exception {
        RecipeListActivity recipes = menu(home(), "baby_food_menu", RecipeListActivity.class);
        RecyclerView list = recipes.findViewById(R.id.recyclerView);
        waitFor("today's recipe", () -> rows(list) == 1);
        return recipes;
    }

    /**
     * meals is the number of meal rows expected, and the editor adds a submit row. Lunch must be
     * shown as well, so the wait ends only once the week's data is bound.
     */
    private AddRecipeActivity edit(RecipeListActivity recipes, int meals) {
        click(recipes, R.id.tvSimpleToolbarRight);
        AddRecipeActivity add = nextForResult(recipes, AddRecipeActivity.class);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        waitFor("the week's recipe", () -> rows(list) == meals + 1 && shows(add, "Lunch"));
        return add;
    }

    private String text(RecyclerView list, int row, int id) {
        return ((TextView) item(list, row).findViewById(id)).getText().toString();
    }

    /**
     * Today's record in recipeDays, keyed by the yyyy-MM-dd date; get(0) throws when nothing is
     * kept for today.
     */
    private JsonObject today() {
        return server.where("recipeDays", "date", LocalDate.now().toString()).get(0);
    }

    @Test
    public void theDaysMealShowsItsDishesAndSummedNutrients() throws Exception {
        RecipeListActivity recipes = recipes();
        RecyclerView list = recipes.findViewById(R.id.recyclerView);
        assertEquals("Lunch", text(list, 0, R.id.tvName));
        String dishes = text(list, 0, R.id.tvDetail);
        assertTrue(dishes, dishes.contains("Tomato and egg - Tomato 100 g、 Egg 50 g"));
        assertTrue(dishes, dishes.contains("Steamed rice - Rice 100 g"));
        // Per 100 g: rice 0.3/2.6/25.9/116, tomato 0.2/0.9/3.5/18, egg 10/13/1.1/144.
        String nutrients = text(list, 0, R.id.tvDishNutrient);
        // With rice 100 g, tomato 100 g and egg 50 g: fat 0.3 + 0.2 + 5 = 5.5, protein 2.6 + 0.9 +
        // 6.5 = 10, carbohydrate 25.9 + 3.5 + 0.55 = 29.95, shown as 30, calories 116 + 18 + 72 =
        // 206.
        assertTrue(nutrients, nutrients.contains("Fat (5.5 g)"));
        assertTrue(nutrients, nutrients.contains("Protein (10 g)"));
        assertTrue(nutrients, nutrients.contains("Carbohydrate (30 g)"));
        assertTrue(nutrients, nutrients.contains("Calories (206 kcal)"));
    }

    @Test
    public void aMealWithDishesIsAddedToTheDay() throws Exception {
        RecipeListActivity recipes = recipes();
        AddRecipeActivity add = edit(recipes, 1);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        // Row 1 is the submit row. Its layoutAdd inserts a meal before it, so the new meal is row
        // 1 and submit moves to row 2.
        click(item(list, 1).findViewById(R.id.layoutAdd));
        ((EditText) item(list, 1).findViewById(R.id.tvName)).setText("Snack");
        idle();
        click(item(list, 1).findViewById(R.id.layoutDish));
        RecipeDishListActivity dishes = nextForResult(add, RecipeDishListActivity.class);
        RecyclerView dishList = dishes.findViewById(R.id.recyclerView);
        waitFor("the dishes", () -> rows(dishList) == 2);
        // Choosing a dish and submitting finishes the dish list, with the choice as its result.
        click(item(dishList, 1));
        click(dishes, R.id.tvSubmit);
        waitFor("the meal", dishes::isFinishing);
        backWithResult(add, dishes);
        assertTrue(text(list, 1, R.id.tvDishDetail).contains("Tomato and egg"));
        click(item(list, 2).findViewById(R.id.tvSubmit));
        waitFor("the saved week", add::isFinishing);

        JsonArray meals = today().getAsJsonArray("meals");
        assertEquals(2, meals.size());
        assertEquals("Snack", meals.get(1).getAsJsonObject().get("mealName").getAsString());
        // dishIds holds the chosen dish's id as a string; Tomato and egg is dish 92.
        assertEquals("92", meals.get(1).getAsJsonObject().get("dishIds").getAsString());
        backWithResult(recipes, add);
        RecyclerView shown = recipes.findViewById(R.id.recyclerView);
        waitFor("the new meal", () -> rows(shown) == 2);
    }

    @Test
    public void aNamedMealWithoutDishesIsNotSent() throws Exception {
        AddRecipeActivity add = edit(recipes(), 1);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        click(item(list, 1).findViewById(R.id.layoutAdd));
        ((EditText) item(list, 1).findViewById(R.id.tvName)).setText("Snack");
        idle();
        // A named meal without dishes is refused like an untimed plan row: a Please complete
        // toast, the editor stays open, and the day keeps one meal.
        click(item(list, 2).findViewById(R.id.tvSubmit));
        assertTrue(lastToast(), lastToast().startsWith("Please complete"));
        assertFalse(add.isFinishing());
        assertEquals(1, today().getAsJsonArray("meals").size());
    }

    @Test
    public void picturesBecomeTheRecipeOfTheChosenDays() throws Exception {
        RecipeListActivity recipes = recipes();
        // Next week has no recipe yet: the editor offers text or pictures.
        click(recipes.findViewById(R.id.ivNext));
        // Opens the editor directly rather than through edit, because an empty week shows no
        // Lunch, only the row offering text or pictures.
        click(recipes, R.id.tvSimpleToolbarRight);
        AddRecipeActivity add = nextForResult(recipes, AddRecipeActivity.class);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        waitFor("the empty week", () -> rows(list) == 1);
        click(item(list, 0).findViewById(R.id.tvAddImage));
        AddRecipeImageActivity images = nextForResult(add, AddRecipeImageActivity.class);
        click(images, R.id.tvBeginTime);
        confirmWheel();
        click(images, R.id.tvEndTime);
        confirmWheel();
        click(rowView(images.findViewById(R.id.rvImages), 0));
        android.content.Intent picker = shadowOf(images).getNextStartedActivityForResult().intent;
        // The picker that the first grid cell opened is answered directly with two generated
        // pictures.
        shadowOf(images).receiveResult(picker, 1004, pickedImages(picture("menu1.png", color("#66AA33")), picture("menu2.png", color("#AA9933"))));
        idle();
        click(images, R.id.tvSubmit);
        waitFor("the saved pictures", images::isFinishing);

        JsonObject day = today();
        // picUrl is singular here, unlike the plan's picUrls, and holds comma-joined URLs; the
        // text after /file/ (6 characters) is the key of the stored file.
        String[] urls = day.get("picUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(server.files.containsKey(urls[0].substring(urls[0].indexOf("/file/") + 6)));
        assertEquals(0, day.getAsJsonArray("meals").size());

        // The editor reloads the day as pictures (two and the add cell), and so does the list.
        backWithResult(add, images);
        waitFor("the pictures in the editor", () -> pictures(list) == 3);
        click(recipes.findViewById(R.id.ivPre));
        waitFor("the pictures in the recipe", () -> pictures(recipes.findViewById(R.id.recyclerView)) == 2);
    }

    private RecipeDishEditListActivity dishManager() throws Exception {
        AddRecipeActivity add = edit(recipes(), 1);
        // Goes from the editor to a meal's dish list, then to the dish manager opened from its
        // toolbar, waiting at each step for both dishes.
        click(item(add.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutDish));
        RecipeDishListActivity dishes = nextForResult(add, RecipeDishListActivity.class);
        waitFor("the dishes", () -> rows(dishes.findViewById(R.id.recyclerView)) == 2);
        click(dishes, R.id.tvSimpleToolbarRight);
        RecipeDishEditListActivity manager = nextForResult(dishes, RecipeDishEditListActivity.class);
        waitFor("the dishes to edit", () -> rows(manager.findViewById(R.id.recyclerView)) == 2);
        return manager;
    }

    @Test
    public void aDishIsMadeFromChosenFoodsAndAmounts() throws Exception {
        RecipeDishEditListActivity manager = dishManager();
        click(manager, R.id.tvSimpleToolbarRight);
        RecipeDishEditActivity dish = nextForResult(manager, RecipeDishEditActivity.class);
        // Without a name nothing is sent.
        click(dish, R.id.tvSimpleToolbarRight);
        assertEquals("Please enter a dish name", lastToast());
        assertFalse(dish.isFinishing());

        type(dish, R.id.etName, "Carrot omelette");
        click(dish, R.id.tvSubmit);
        // On the dish screen tvSubmit opens the food list rather than saving; saving is the
        // toolbar action.
        RecipeFoodListActivity foods = nextForResult(dish, RecipeFoodListActivity.class);
        RecyclerView foodList = foods.findViewById(R.id.recyclerView);
        waitFor("the foods", () -> rows(foodList) == 4);
        click(item(foodList, 2));
        click(item(foodList, 3));
        click(foods, R.id.tvSubmit);
        backWithResult(dish, foods);
        RecyclerView chosen = dish.findViewById(R.id.recyclerView);
        // The two picked foods come back as two chosen rows, and their amounts are typed next.
        assertEquals(2, rows(chosen));
        ((EditText) rowView(chosen, 0).findViewById(R.id.etMeasure)).setText("60");
        ((EditText) rowView(chosen, 1).findViewById(R.id.etMeasure)).setText("40");
        idle();
        click(dish, R.id.tvSimpleToolbarRight);
        waitFor("the saved dish", dish::isFinishing);

        JsonObject saved = server.find("recipeDishes", "dishName", "Carrot omelette");
        assertNotNull(saved);
        // foods is stored as a JSON array of food id and amount strings, in the order of the
        // chosen rows.
        assertEquals("[{\"foodId\":\"83\",\"amount\":\"60\"},{\"foodId\":\"84\",\"amount\":\"40\"}]", saved.get("foods").toString());
        backWithResult(manager, dish);
        waitFor("the new dish", () -> rows(manager.findViewById(R.id.recyclerView)) == 3);
    }

    @Test
    public void aFoodIsAddedWithItsNutrientsAndAFoodInUseIsKept() throws Exception {
        RecipeDishEditListActivity manager = dishManager();
        // Row 0 is an existing dish with one food.
        click(item(manager.findViewById(R.id.recyclerView), 0));
        RecipeDishEditActivity dish = nextForResult(manager, RecipeDishEditActivity.class);
        waitFor("the dish's foods", () -> rows(dish.findViewById(R.id.recyclerView)) == 1);
        click(dish, R.id.tvSubmit);
        RecipeFoodListActivity foods = nextForResult(dish, RecipeFoodListActivity.class);
        waitFor("the foods", () -> rows(foods.findViewById(R.id.recyclerView)) == 4);
        click(foods, R.id.tvSimpleToolbarRight);
        RecipeFoodEditListActivity editor = nextForResult(foods, RecipeFoodEditListActivity.class);
        RecyclerView list = editor.findViewById(R.id.recyclerView);
        waitFor("the foods to edit", () -> rows(list) == 4);

        click(editor, R.id.tvSimpleToolbarRight);
        RecipeFoodEditActivity food = nextForResult(editor, RecipeFoodEditActivity.class);
        // Submit starts disabled on an empty food form.
        assertFalse(food.findViewById(R.id.tvSubmit).isEnabled());
        type(food, R.id.etName, "Milk");
        type(food, R.id.etFat, "3.2");
        type(food, R.id.etProtein, "3");
        type(food, R.id.etCalorie, "1234.56");
        // The calorie field limits what can be typed: 1234.56 comes out as 123.5, so 54 is typed
        // instead.
        assertEquals("123.5", ((TextView) food.findViewById(R.id.etCalorie)).getText().toString());
        type(food, R.id.etCalorie, "54");
        click(food, R.id.tvSubmit);
        waitFor("the saved food", food::isFinishing);
        JsonObject milk = server.find("recipeFoods", "foodName", "Milk");
        assertEquals("3.2", milk.get("fat").getAsString());
        // Carbohydrate, left empty, is saved as 0.
        assertEquals("0", milk.get("carbohydrate").getAsString());
        backWithResult(editor, food);
        waitFor("the new food", () -> rows(list) == 5);

        // Rice is in Steamed rice: the server keeps it and says why.
        click(item(list, 0).findViewById(R.id.ivDelete));
        // Deleting asks for confirmation in a dialog tagged CustomConfirmDialog. The server
        // refuses, its message shows as the toast, the food stays in the table and the list keeps
        // five rows.
        confirm(editor, "CustomConfirmDialog");
        waitFor("the refusal", () -> "Rice is used in Steamed rice".equals(lastToast()));
        assertNotNull(server.find("recipeFoods", "foodName", "Rice"));
        assertEquals(5, rows(list));
    }
}
