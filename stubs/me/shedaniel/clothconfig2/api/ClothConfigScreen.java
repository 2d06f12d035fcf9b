// Stand-in for Cloth Config's config screen, for running the mod without the game: it lists every category and
// entry; Save calls every entry's save consumer, then the saving runnable, and returns to the parent like Cancel.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(field_22789 / 2 - 154, field_22790 - 26, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> save())
                .method_46434(field_22789 / 2 + 4, field_22790 - 26, 150, 20).method_46431());
    }

    /**
     * Entries are drawn as plain text lines, unlike Cloth Config's editable widgets, so values
     * change here only through set.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(field_22793, getTitle(), 4, 4, 0xFFFFFFFF);
        int y = 16;
        for (ConfigCategory category : categories) {
            context.method_27535(field_22793, category.name, 4, y, 0xFFFFFF55);
            y += 10;
            for (ConfigEntry<?> entry : category.entries) {
                context.method_51433(field_22793, entry.toString(), 12, y, 0xFFFFFFFF, true);
                y += 10;
            }
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Types a value into the entry whose label has this translation key. */
    public void set(String labelKey, String typed) {
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.entries) {
                if (entry.label.method_10851() instanceof class_2588 label && label.method_11022().equals(labelKey)) {
                    entry.set(typed);
                    System.out.println("set " + entry);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No entry " + labelKey);
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
        savingRunnable.run();
        System.out.println("saved");
        method_25419();
    }

    /**
     * Closing goes straight to the parent even after edits, whereas Cloth Config first asks
     * whether to quit without saving.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
