package coverflow;

import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.coverflow.core.CoverTransformer;

/**
 * The cover-flow look of a ViewPager inside a PagerContainer: the pages sit pagerMargin apart,
 * and each page is scaled, shifted and turned by its distance from the centre
 * (CoverTransformer).
 */
public class CoverFlowEffect {

    public static class Builder {
        private ViewPager pager;
        private int pagerMargin;
        private float scale;
        private float spaceSize;
        private float rotationY;

        public Builder withPager(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder pagerMargin(int pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder rotationY(float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        /** Applies the look to the pager; without a pager there is nothing to do. */
        public CoverFlowEffect build() {
            if (pager != null) {
                pager.setPageMargin(pagerMargin);
                pager.setPageTransformer(false, new CoverTransformer(scale, pagerMargin, spaceSize, rotationY));
            }
            return new CoverFlowEffect();
        }
    }
}
