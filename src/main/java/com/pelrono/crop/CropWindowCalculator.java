package com.pelrono.crop;

import android.graphics.RectF;

final class CropWindowCalculator
{
    private final RectF cropWindowRect = new RectF();
    private final RectF cropWindowRectCopy = new RectF();
    private float minCropWindowWidth;
    private float minCropWindowHeight;
    private float minCropResultWidth;
    private float minCropResultHeight;
    private float maxCropResultWidth;
    private float maxCropResultHeight;
    private float imageWidth;
    private float imageHeight;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;

    private CropWindowMoveHandler.Type resolveOvalMoveType(float x, float y)
    {
        // Edge zones take one sixth of the window on each side
        float xLeft = cropWindowRect.left + cropWindowRect.width() / 6;
        float xRight = cropWindowRect.width() / 6 * 5 + cropWindowRect.left;
        float yTop = cropWindowRect.top + cropWindowRect.height() / 6;
        float yBottom = cropWindowRect.height() / 6 * 5 + cropWindowRect.top;

        if (x < xLeft)
        {
            if (y < yTop)
            {
                return CropWindowMoveHandler.Type.TOP_LEFT;
            }
            if (y < yBottom)
            {
                return CropWindowMoveHandler.Type.LEFT;
            }
            return CropWindowMoveHandler.Type.BOTTOM_LEFT;
        }
        if (x < xRight)
        {
            if (y < yTop)
            {
                return CropWindowMoveHandler.Type.TOP;
            }
            if (y < yBottom)
            {
                return CropWindowMoveHandler.Type.CENTER;
            }
            return CropWindowMoveHandler.Type.BOTTOM;
        }
        if (y < yTop)
        {
            return CropWindowMoveHandler.Type.TOP_RIGHT;
        }
        if (y < yBottom)
        {
            return CropWindowMoveHandler.Type.RIGHT;
        }
        return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
    }

    /**
     * Gets a copy of the crop window rectangle.
     *
     * @return the rectangle of crop window
     */
    public RectF getCropWindowRect()
    {
        cropWindowRectCopy.set(cropWindowRect);
        return cropWindowRectCopy;
    }

    /**
     * Determines which part of the rectangular crop window the given point touches.
     *
     * @param x           the x-position of the point
     * @param y           the y-position of the point
     * @param targetRadius the distance from a corner or edge that still counts as touching it
     * @return the Type of the touched part, or null if the point touches no part of the window
     */
    private CropWindowMoveHandler.Type resolveRectMoveType(float x, float y, float targetRadius)
    {
        if (isNearPoint(x, y, cropWindowRect.left, cropWindowRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP_LEFT;
        }
        if (isNearPoint(x, y, cropWindowRect.right, cropWindowRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP_RIGHT;
        }
        if (isNearPoint(x, y, cropWindowRect.left, cropWindowRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM_LEFT;
        }
        if (isNearPoint(x, y, cropWindowRect.right, cropWindowRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
        }
        if (isInsideRect(x, y, cropWindowRect.left, cropWindowRect.top, cropWindowRect.right, cropWindowRect.bottom)
                && isSmallWindow())
        {
            // If window small enough prefer center move above edges
            return CropWindowMoveHandler.Type.CENTER;
        }
        if (isNearHorizontalEdge(x, y, cropWindowRect.left, cropWindowRect.right, cropWindowRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP;
        }
        if (isNearHorizontalEdge(x, y, cropWindowRect.left, cropWindowRect.right, cropWindowRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM;
        }
        if (isNearVerticalEdge(x, y, cropWindowRect.left, cropWindowRect.top, cropWindowRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.LEFT;
        }
        if (isNearVerticalEdge(x, y, cropWindowRect.right, cropWindowRect.top, cropWindowRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.RIGHT;
        }
        if (isInsideRect(x, y, cropWindowRect.left, cropWindowRect.top, cropWindowRect.right, cropWindowRect.bottom)
                && !isSmallWindow())
        {
            // For a large window edges take precedence over center move
            return CropWindowMoveHandler.Type.CENTER;
        }
        return null;
    }

    public CropWindowMoveHandler getMoveHandler(float x, float y, float targetRadius, CropImageView.CropShape cropShape)
    {
        CropWindowMoveHandler.Type type = cropShape == CropImageView.CropShape.OVAL ? resolveOvalMoveType(x, y) : resolveRectMoveType(x, y, targetRadius);
        return type != null ? new CropWindowMoveHandler(type, this, x, y) : null;
    }

    /**
     * Set the maximum crop result size.
     */
    public void setMaxCropResultSize(int maxCropResultWidth, int maxCropResultHeight)
    {
        this.maxCropResultWidth = maxCropResultWidth;
        this.maxCropResultHeight = maxCropResultHeight;
    }

    /**
     * Set the minimum crop result size.
     */
    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight)
    {
        this.minCropResultWidth = minCropResultWidth;
        this.minCropResultHeight = minCropResultHeight;
    }

    /**
     * Set crop window bounding rectangle, will copy given rectangle values
     */
    public void setCropWindowRect(RectF rect)
    {
        cropWindowRect.set(rect);
    }

    public void setImageSizeAndScale(float imageWidth, float imageHeight, float scaleX, float scaleY)
    {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setOptions(CropImageOptions options)
    {
        minCropWindowWidth = options.minCropWindowWidth;
        minCropWindowHeight = options.minCropWindowHeight;

        minCropResultWidth = options.minCropResultWidth;
        minCropResultHeight = options.minCropResultHeight;

        maxCropResultWidth = options.maxCropResultWidth;
        maxCropResultHeight = options.maxCropResultHeight;
    }

    /**
     * Get the minimum width of the crop window.
     */
    public float getMinCropWindowWidth()
    {
        return Math.max(minCropWindowWidth, minCropResultWidth / scaleX);
    }

    /**
     * Get the minimum height of the crop window.
     */
    public float getMinCropWindowHeight()
    {
        return Math.max(minCropWindowHeight, minCropResultHeight / scaleY);
    }

    public float getMaxCropWindowWidth()
    {
        return Math.min(imageWidth, maxCropResultWidth / scaleX);
    }

    public float getMaxCropWindowHeight()
    {
        return Math.min(imageHeight, maxCropResultHeight / scaleY);
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public float getScaleY()
    {
        return scaleY;
    }

    /**
     * Check if the given point is within the given distance of a vertical edge.
     *
     * @param x           the x-position of the point
     * @param y           the y-position of the point
     * @param edgeX       the x-position of the edge
     * @param top         the Y top edge to check
     * @param bottom      the Y bottom edge to check
     * @param targetRadius the allowed distance from the edge
     * @return is the given point is in the given distance from the given line
     */
    private static boolean isNearVerticalEdge(float x, float y, float edgeX, float top, float bottom, float targetRadius)
    {
        return Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom;
    }

    /**
     * Check if the given point is within the given distance of a horizontal edge.
     *
     * @param x           the x-position of the point
     * @param y           the y-position of the point
     * @param left        the X left edge to check
     * @param right       the X right edge to check
     * @param edgeY       the y-position of the edge
     * @param targetRadius the allowed distance from the edge
     * @return is the given point is in the given distance from the given line
     */
    private static boolean isNearHorizontalEdge(float x, float y, float left, float right, float edgeY, float targetRadius)
    {
        return x > left && x < right && Math.abs(y - edgeY) <= targetRadius;
    }

    /**
     * Check if the given point is strictly inside the given rectangle.
     *
     * @param x      the x-position of the point
     * @param y      the y-position of the point
     * @param left   the left location of the rectangle
     * @param top    the top location of the rectangle
     * @param right  the right location of the rectangle
     * @param bottom the bottom location of the rectangle
     * @return is the given point is in the given rectangle
     */
    private static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom)
    {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Check if distance of the given point from the given center is in the
     * given target distance.
     *
     * @param x               the x-position of the point
     * @param y               the y-position of the point
     * @param targetX         the center x-position to check distance from
     * @param targetY         the center y-position to check distance from
     * @param targetRadius    the target distance to check
     * @return is the point in the target distance from center
     */
    private static boolean isNearPoint(float x, float y, float targetX, float targetY, float targetRadius)
    {
        return Math.abs(x - targetX) <= targetRadius && Math.abs(y - targetY) <= targetRadius;
    }

    /**
     * Check if the crop window is small in any direction
     *
     * @return is the crop window small
     */
    private boolean isSmallWindow()
    {
        return !isBigEnough();
    }

    public boolean isBigEnough()
    {
        return (cropWindowRect.width() < 100) || (cropWindowRect.height() < 100) ? false : true;
    }
}
