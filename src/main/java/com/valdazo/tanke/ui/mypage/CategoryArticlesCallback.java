package com.valdazo.tanke.ui.mypage;

/**
 * DoloadService's request for a channel of which nothing is kept: a whole page of its stories,
 * kept and loaded as MissingArticlesCallback does; a channel without stories passes to the next.
 */
class CategoryArticlesCallback extends MissingArticlesCallback {

    CategoryArticlesCallback(DoloadService service) {
        super(service);
    }
}
