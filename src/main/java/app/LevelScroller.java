/*
 * Draws a scrollable grid of 100 numbered level cells and turns pointer input into a selected
 * level index. setup must run first: it loads the digit strip and derives the grid, scroll and
 * scroll-bar geometry. press, drag and release store only the touch point, the drag state and
 * scrollY. paint then lays every row out from scrollY, hit-tests each cell against the stored
 * touch and writes the hit cell's index to selectedIndex. It also adds a scroll bar when the rows
 * do not all fit.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelScroller {
    private ImageLoader images;
    private StartMidlet midlet;
    /**
     * Pointer y that drag measures from: set by an in-band press or drag step, -100 after release
     * or an out-of-band press.
     */
    private int lastTouchY;
    /**
     * Cleared to -1 at the start of each paint and set only when a cell is hit while not dragging,
     * so a touch shows here only after the next repaint.
     */
    public int selectedIndex = -1;
    /**
     * touchX and touchY hold the last in-band press; -10 puts them left of marginLeft, so no cell
     * matches.
     */
    private int touchX;
    private int touchY;
    private int rowOffset = 0;
    private int itemCount;
    private Image itemImage;
    private Image badgeImage;
    private int topY;
    private int screenWidth;
    private int rowHeight;
    private int clipHeight;
    /**
     * Resting scroll position, the first row's centre half a row below topY; scrollY is clamped to
     * at most this value.
     */
    private int baseY;
    private int marginLeft;
    private int contentWidth;
    private int viewHeight;
    /**
     * Centre y of the first row after scrolling; dragging up lowers it to reveal later rows.
     */
    private int scrollY;
    private int bottomY;
    /**
     * Two rows above the view's bottom; an upward drag stops once the list's end, bottomY, reaches
     * it.
     */
    private int topLimit;
    private int currentY;
    private int padding = 5;
    private int barHeight;
    Sprite numberSprite;
    private int itemsPerRow;
    private int rowCount;
    private int visibleRows;
    /**
     * Set once a move leaves the tap zone; while true, paint still highlights the cell at the
     * press point but leaves selectedIndex at -1.
     */
    private boolean dragging = false;

    public LevelScroller(ImageLoader images, StartMidlet midlet) {
        this.midlet = midlet;
        this.images = images;
    }

    /**
     * Must run before paint. Sizes come from unselectImage's width and itemImg's height. For
     * example, screenWidth 240 and a 45-pixel image give (230 - 10) / 50 = 4 items per row and 25
     * rows.
     */
    public final void setup(Image itemImg, Image badgeImg, int screenWidth, int clipHeight, int top, int bottom, int listLength) {
        this.itemImage = itemImg;
        badgeImage = badgeImg;
        // the list always shows 100 levels; listLength is ignored
        itemCount = 100;
        topY = top;
        baseY = top;
        viewHeight = bottom;
        this.screenWidth = screenWidth;
        this.clipHeight = clipHeight;
        marginLeft = 10;
        // Later overwritten with the grid width itemsPerRow * rowHeight, which places the scroll
        // bar.
        contentWidth = screenWidth - 10;

        Image digitImg = null;
        try {
            digitImg = Image.createImage("/menu/level_screen/numbersprite.png");
        } catch (IOException err) {
            err.printStackTrace();
        }
        // The strip is cut into 100 equal frames, so frame n is the number drawn on cell n.
        numberSprite = new Sprite(digitImg, digitImg.getWidth() / 100, digitImg.getHeight());
        rowHeight = itemImage.getHeight() + padding;
        // unselectImage width plus padding must fit at least once in contentWidth - marginLeft, or
        // the divisions below throw.
        itemsPerRow = (contentWidth - marginLeft) / (images.unselectImage.getWidth() + padding);
        // Rounds up so a partly filled last row counts: 100 items at 3 per row give 34 rows.
        this.rowCount = itemCount / itemsPerRow;
        if (itemCount % itemsPerRow != 0) {
            ++this.rowCount;
        }

        AppUtil.log(new StringBuffer("noOfLine=").append(this.rowCount).toString());
        AppUtil.log(new StringBuffer("noOfItemsInARow=").append(itemsPerRow).toString());
        AppUtil.log(new StringBuffer("listLength=").append(itemCount).toString());
        // Items are drawn centred, so the first row's centre sits half a row below top.
        short value = (short) (this.topY + rowHeight / 2);
        scrollY = value;
        currentY = value;
        baseY = value;
        // Example: top 40, bottom 290 and a 45-pixel image give rowHeight 50, scrollY 65,
        // visibleRows 5, topLimit 65 + 250 - 100 = 215 and bottomY 65 + 1250 = 1315.
        visibleRows = (short) ((viewHeight - this.topY) / rowHeight);
        topLimit = (short) (scrollY + visibleRows * rowHeight - 2 * rowHeight);
        bottomY = (short) (scrollY + this.rowCount * rowHeight);
        value = (short) (itemsPerRow * rowHeight);
        contentWidth = value;
        value = (short) (visibleRows * rowHeight);
        viewHeight = value;
        // The thumb shrinks as rows grow: 250 / 25 * 5 = 50 pixels for 5 visible of 25 rows.
        barHeight = (short) (visibleRows * rowHeight / this.rowCount * visibleRows);
        lastTouchY = -50;
    }

    public final void paint(Graphics graphics) {
        try {
            // Cuts drawing to the list band, from half a row above the first row's resting centre,
            // so rows scrolled away are hidden.
            graphics.setClip(0, baseY - rowHeight / 2, screenWidth, viewHeight + rowHeight / 2);
            currentY = scrollY;
            selectedIndex = -1;
            if (itemCount > 0) {
                for (int row = 0; row < rowCount; ++row) {
                    rowOffset = row * itemsPerRow;

                    for (int i = 0; i < itemsPerRow && rowOffset + i < itemCount; ++i) {
                        // Hit when x lies in column i's slot, image width plus padding wide from
                        // marginLeft, and y is within half a row plus half the padding of this
                        // row's centre.
                        if (touchX > marginLeft + (itemImage.getWidth() + padding) * i && touchX < marginLeft + (itemImage.getWidth() + padding) + (itemImage.getWidth() + padding) * i && touchY > currentY - (rowHeight / 2 + padding / 2) && touchY < currentY + (rowHeight / 2 + padding / 2)) {
                            // itemImage is swapped per cell, so widths for later cells come from
                            // whichever image was set last.
                            itemImage = images.selectImage;
                            if (!dragging) {
                                selectedIndex = rowOffset + i;
                                graphics.setColor(255, 0, 0);
                                graphics.drawImage(itemImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i, currentY, Graphics.HCENTER | Graphics.VCENTER);
                                numberSprite.setFrame(rowOffset + i);
                                numberSprite.setRefPixelPosition(marginLeft + (itemImage.getWidth() + padding) * i + 2, currentY - rowHeight / 2);
                                numberSprite.paint(graphics);
                                // The badge marks level indices at or beyond firstLockedLevel.
                                if (midlet.firstLockedLevel <= 100 && rowOffset + i >= midlet.firstLockedLevel) {
                                    graphics.drawImage(badgeImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i + itemImage.getWidth() / 5, currentY + itemImage.getHeight() / 5, 0);
                                }
                            } else {
                                if (!dragging) {
                                    selectedIndex = rowOffset + i;
                                }

                                graphics.setColor(0, 0, 255);
                                graphics.drawImage(itemImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i, currentY, Graphics.HCENTER | Graphics.VCENTER);
                                numberSprite.setFrame(rowOffset + i);
                                numberSprite.setRefPixelPosition(marginLeft + (itemImage.getWidth() + padding) * i + 2, currentY - rowHeight / 2);
                                numberSprite.paint(graphics);
                                if (midlet.firstLockedLevel <= 100 && rowOffset + i >= midlet.firstLockedLevel) {
                                    graphics.drawImage(badgeImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i + itemImage.getWidth() / 5, currentY + itemImage.getHeight() / 5, 0);
                                }
                            }
                        } else {
                            itemImage = images.unselectImage;
                            graphics.setColor(0, 0, 255);
                            graphics.drawImage(itemImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i, currentY, Graphics.HCENTER | Graphics.VCENTER);
                            numberSprite.setFrame(rowOffset + i);
                            numberSprite.setRefPixelPosition(marginLeft + (itemImage.getWidth() + padding) * i + 2, currentY - rowHeight / 2);
                            numberSprite.paint(graphics);
                            if (midlet.firstLockedLevel <= 100 && rowOffset + i >= midlet.firstLockedLevel) {
                                graphics.drawImage(badgeImage, marginLeft + (itemImage.getWidth() + padding) / 2 + (itemImage.getWidth() + padding) * i + itemImage.getWidth() / 5, currentY + itemImage.getHeight() / 5, 0);
                            }
                        }
                    }

                    // Rows step by rowHeight + padding, so with rowHeight 50 their centres sit 55
                    // pixels apart.
                    currentY += rowHeight + padding;
                }

                if (this.rowCount > visibleRows) {
                    int scrolledRows = 0;
                    int barOffset = 0;
                    // Only scrolling up moves the thumb, in whole rows: 100 pixels with rowHeight
                    // 50 and 25 rows gives 2 * 50 / 25 * 5 = 20.
                    if (baseY > scrollY) {
                        scrolledRows = (baseY - scrollY) / rowHeight;
                        barOffset = scrolledRows * rowHeight / rowCount * visibleRows;
                    }

                    // scroll bar
                    graphics.setColor(2441495);
                    // With 4 cells and rowHeight 50, contentWidth is 200, so the thumb sits at x
                    // 222, 4 wide, inside a 6-wide outline at 220.
                    graphics.fillRect(marginLeft + contentWidth + 4 * padding + 2 - 10, topY + barOffset, 2 * padding - 6, barHeight);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRect(marginLeft + contentWidth + 4 * padding - 10, topY, 2 * padding - 4, viewHeight + 2 * padding);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        // Restores the full-screen clip even after a failure, so later drawing is not cut to the
        // list.
        graphics.setClip(0, 0, screenWidth, clipHeight);
    }

    public final void press(int touchX, int touchY) {
        // Keeps only touches strictly inside the list band, from topY to viewHeight below it;
        // others are parked at -10.
        if (touchY > baseY - rowHeight / 2 && touchY < viewHeight + baseY - rowHeight / 2) {
            this.touchX = touchX;
            this.touchY = touchY;
            lastTouchY = this.touchY;
        } else {
            this.touchX = -10;
            this.touchY = -10;
            lastTouchY = -100;
        }

        dragging = false;
    }

    public final void release() {
        // Clearing the touch means the next paint selects nothing.
        dragging = false;
        touchX = -10;
        touchY = -10;
        lastTouchY = -100;
    }

    /**
     * A move of under 8 pixels from the press counts as a tap. Once a drag has begun, each move
     * scrolls by its distance from the last one.
     */
    public final void drag(int y) {
        // Before a drag starts, moves of under 8 pixels from the press change nothing.
        if (!dragging && Math.abs(lastTouchY - y) < 8) {
            dragging = false;
        } else {
            int pointerY = y;
            if (y > baseY - rowHeight / 2 && y < viewHeight + baseY - rowHeight / 2) {
                dragging = true;
                if (y < lastTouchY) {
                    y = lastTouchY - pointerY;
                    scrollY -= y;
                    bottomY = (short) (scrollY + rowCount * rowHeight);
                    // Clamps so bottomY ends at topLimit: with topLimit 215 and 25 rows of 50,
                    // scrollY stops at -1035.
                    if (bottomY <= topLimit) {
                        scrollY = (short) (topLimit - rowCount * rowHeight);
                    }
                } else if (y > lastTouchY) {
                    y = pointerY - lastTouchY;
                    scrollY += y;
                    // Scrolling down is capped at the resting position.
                    if (scrollY >= baseY) {
                        scrollY = baseY;
                    }
                }
                // Set only on in-band moves, so each step measures from the last accepted point.
                lastTouchY = pointerY;
            }

            currentY = scrollY;
        }
    }
}
