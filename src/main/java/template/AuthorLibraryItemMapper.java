package template;

import com.talbezo.tanke.bean.AuthorLibrariesModel;

/**
 * Turns one book of the author library into its row of the template list: the book's name, its
 * author under it.
 */
public class AuthorLibraryItemMapper {

    public static TemplateItem toTemplateItem(AuthorLibrariesModel bean) {
        AuthorTemplateModel item = new AuthorTemplateModel();
        item.setItemName(bean.getSubjectName());
        item.setBrief(bean.getAuthorName());
        return item;
    }
}
