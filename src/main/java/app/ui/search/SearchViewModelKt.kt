package app.ui.search
