package app.ui.categories;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.domain.Category;
import com.norlevel.hdislamicwallpapers.ui.list_photo.PhotosByCategoryActivity;

import app.wallpapers.core.AppIds;

import app.imageloader.u;
import app.imageloader.y;

import j.p.c.g_2;

import java.util.List;

/**
 * Binds each Category to a row showing its name and image. Tapping a row opens
 * PhotosByCategoryActivity for that category.
 */
public final class CategoriesAdapter extends RecyclerView.g_2 {

    public final List<Category> categories;
    public Context context;
    public int imageWidth;
    public int imageHeight;

    public CategoriesAdapter(List<Category> categories, int width, int height) {
        if (categories != null) {
            this.categories = categories;
            this.imageWidth = width;
            this.imageHeight = height;
        } else {
            g_2.a("categories");
            throw null;
        }
    }

    @Override
    public int a() {
        // The count follows the size of the list passed in, so it tracks changes to that shared
        // list.
        return this.categories.size();
    }

    @Override
    public RecyclerView.c0 b(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            g_2.a(context, "parent.context");
            // The parent's context is saved on each row creation. Click handlers read it, and it
            // stays null until the first row has been created.
            this.context = context;
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
            g_2.a(inflate, "LayoutInflater.from(pare\u2026      false\n            )");
            return new CategoryViewHolder(inflate);
        }
        g_2.a("parent");
        throw null;
    }

    @Override
    public void b(RecyclerView.c0 viewHolder, int i) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder == null) {
            g_2.a("holder");
            throw null;
        }
        final Category category = categories.get(i);
        if (category == null) {
            g_2.a("category");
            throw null;
        } else {
            View view = categoryViewHolder.a_4;
            g_2.a(view, "itemView");
            TextView textView = (TextView) view.findViewById(AppIds.category_title_text_view);
            g_2.a(textView, "itemView.category_title_text_view");
            textView.setText(category.getName());
            y request = u.a().a(category.getImage());
            // Every image is resized to the constructor's width and height, which the fragment
            // sets to the screen width and the screen height divided by 5.5.
            request.b.a(categoryViewHolder.getOuter().imageWidth, categoryViewHolder.getOuter().imageHeight);
            request.a();
            View view2 = categoryViewHolder.a_4;
            g_2.a(view2, "itemView");
            request.a((ImageView) view2.findViewById(AppIds.category_imageView), null);
            return;
        }
    }

    public final class CategoryViewHolder extends RecyclerView.c0 {

        public CategoryViewHolder(View view) {
            super(view);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        Context context = CategoriesAdapter.this.context;
                        if (context == null) {
                            g_2.b("context");
                            throw null;
                        }
                        Intent intent = new Intent(context, PhotosByCategoryActivity.class);
                        // The extras use the keys "categoryID" and "categoryName", which
                        // PhotosByCategoryActivity has to read under the same names.
                        intent.putExtra("categoryID", CategoryViewHolder.this.getOuter().categories.get(CategoryViewHolder.this.c()).getId());
                        intent.putExtra("categoryName", CategoryViewHolder.this.getOuter().categories.get(CategoryViewHolder.this.c()).getName());
                        Context launchContext = CategoriesAdapter.this.context;
                        if (launchContext != null) {
                            launchContext.startActivity(intent);
                            return;
                        }
                        g_2.b("context");
                        throw null;
                    }
                });
                return;
            }
            g_2.a("itemView");
            throw null;
        }

        private final CategoriesAdapter getOuter() {
            return CategoriesAdapter.this;
        }
    }
}
