package template;

import com.talbezo.tanke.bean.CopyrightNewsModel;

/**
 * Turns one item of the copyright news list into its row of the template list.
 */
public class CopyrightItemMapper {

    public static TemplateItem toTemplateItem(CopyrightNewsModel bean) {
        CopyrightTemplateModel item = new CopyrightTemplateModel();
        item.setTitle(bean.getTitle());
        item.setUserName(bean.getUserName());
        item.setAvatarUrl(bean.getAvatarUrl());
        item.setLikeCount(bean.getLikeCount());
        return item;
    }
}
